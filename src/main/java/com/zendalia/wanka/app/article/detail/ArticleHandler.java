/*
 * Runs on the activity's thread and applies load and like results to the activity's views. Message
 * 1 shows a loaded article, with its related keywords, articles, games and voices when showRelated
 * is set. Message 2 shows the error view. Messages 3 and 4 change the like button's image. It
 * reads and writes the activity's package-level fields directly.
 */
package com.zendalia.wanka.app.article.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.content.model.HjArticleDetail;
import com.zendalia.wanka.app.ui.HjRelatedInfoLayout;
import com.zendalia.wanka.detail.RelatedGameItem;
import com.zendalia.wanka.detail.VoiceItem;

import java.util.ArrayList;
import java.util.List;

class ArticleHandler extends Handler {

	final ArticleDetailActivity activity;

	ArticleHandler(ArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 详细信息
		case 1:
			// Nothing was loaded. Only the error view is made visible here; the other views keep
			// their current state.
			if (activity.articleDetail == null) {
				activity.errorView.setVisibility(View.VISIBLE);
				return;
			}
			/* 显示加载出来的内容 */
			// While paused the article waits; onResume sends this message again.
			if (activity.paused) {
				return;
			}
			activity.detailView.showDetail(activity.articleDetail);
			if (activity.showRelated == true) {
				if (activity.voiceEnabled) {
					// A fresh list on each load, so showing the article again does not append
					// items twice.
					activity.relatedArticleItems = new ArrayList<VoiceItem>();
				}

				List<HjArticleDetail.RelatedArticles> articleList = null;
				List<HjArticleDetail.RelatedGames> gameList = null;
				List<HjRelatedInfoLayout.HjRelatedInfo> articleInfos = new ArrayList<HjRelatedInfoLayout.HjRelatedInfo>();
				List<RelatedGameItem> gameInfos = new ArrayList<RelatedGameItem>();
				String keywords = activity.articleDetail.getInfo().getKeywords();
				activity.keywordsSection.showKeywords(keywords);

				articleList = activity.articleDetail.getRec().getRelatedArticles();
				// With no related articles, both the read table and the tweet list are hidden, so
				// the voice section is not shown either.
				if (articleList == null || articleList.size() == 0) {
					activity.tweetListLayout.setVisibility(View.GONE);
					activity.readTable.setVisibility(View.GONE);
				} else {
					for (HjArticleDetail.RelatedArticles relatedArticles : articleList) {
						articleInfos.add(activity.buildArticleInfo(relatedArticles));
						// Each related article gets a text entry and, when voice is on, also a
						// voice entry. Both lists keep the server's order.
						if (activity.voiceEnabled) {
							VoiceItem item = activity.buildArticleItem(relatedArticles);
							activity.relatedArticleItems.add(item);
						}
					}
					if (activity.voiceEnabled) {
						activity.voiceSection.showVoices(activity.relatedArticleItems);
					}
					activity.relatedInfoLayout.refreshView(articleInfos);
				}

				gameList = activity.articleDetail.getRec().getRelatedGames();
				// With no related games, only the game table is hidden; the keyword and article
				// sections are unaffected.
				if (gameList == null || gameList.size() == 0) {
					activity.gameTable.setVisibility(View.GONE);
				} else {
					for (HjArticleDetail.RelatedGames relatedGames : gameList) {
						RelatedGameItem item = activity.buildGameItem(relatedGames);
						gameInfos.add(item);
					}
					activity.relatedGameSection.showGames(gameInfos);
				}
			}
			// Reached only when articleDetail is set. The view switch and the analytics event run
			// whether or not the related sections were shown.
			activity.loadingView.setVisibility(View.GONE);
			activity.contentView.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.GONE);
			AnalyticsTracker.getInstance().sendStrategyEvent("strategy detail screen",
					activity.articleDetail.getInfo().getTitle(), activity);
			break;
		// 加载失败页面
		case 2:
			activity.loadingView.setVisibility(View.GONE);
			activity.contentView.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Sent by PraiseCallback after the server accepts the like. Message 4 is sent for any
			// other reply.
			activity.praiseButton.setImageResource(R.drawable.zanbottom);
			break;
		case 4:
			activity.praiseButton.setImageResource(R.drawable.zanbottom_cannot);
			break;
		default:
			break;
		}
	}
}
