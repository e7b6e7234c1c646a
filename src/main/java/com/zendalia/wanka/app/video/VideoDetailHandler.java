/*
 * Applies the results of loading a video detail, and of liking it, to the views of
 * VideoDetailActivity. It reads fields the activity sets before the message arrives: videoDetail,
 * paused, showRelated and voiceEnabled. A successful load first binds the player section through
 * the guide controller. It can then fill the description, keywords, related videos, voice items
 * and related games. Finally it swaps the loading view for the scroll view.
 */
package com.zendalia.wanka.app.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.content.model.HjVideoDetail.RelatedGames;
import com.zendalia.wanka.app.content.model.HjVideoDetail.RelatedVideo;
import com.zendalia.wanka.app.ui.HjRelatedInfoLayout.HjRelatedInfo;
import com.zendalia.wanka.detail.RelatedGameItem;
import com.zendalia.wanka.detail.VoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the thread whose looper it was created on. Codes: 1 detail loaded, 2 load failed, 3 like
 * accepted, 4 like refused (VideoPraiseCallback sends 3 and 4).
 */
class VideoDetailHandler extends Handler {
	final VideoDetailActivity activity;
	
	VideoDetailHandler(VideoDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// success
			// A success message that carries no detail object is handled as an error: the error
			// view is shown and nothing else changes.
			if (activity.videoDetail == null) {
				activity.errorView.setVisibility(View.VISIBLE);
				break;
			}
			// While the activity is paused nothing is bound or revealed, so the loading view stays
			// on screen.
			if (!activity.paused) {
				activity.guideController.bindDetail(activity.videoDetail);
				if (activity.showRelated) {
					// relatedItems is recreated on each load, so voice entries from an earlier
					// load are not carried over.
					if(activity.voiceEnabled){
						//init record related items
						activity.relatedItems = new ArrayList<VoiceItem>();
					}
					List<HjRelatedInfo> relateds = new ArrayList<HjRelatedInfo>();
					List<RelatedGameItem>  relatedGame = new ArrayList<RelatedGameItem>();
					String desc = activity.videoDetail.getInfo().getDesc();
					if (desc == null) {
						activity.descText.setVisibility(View.GONE);
						activity.descAllText.setVisibility(View.GONE);
						activity.descMore.setVisibility(View.GONE);
					} else {
						activity.descText.setText(desc);
						activity.descAllText.setText(desc);
					}
					// The line count is read after setText. With two lines or fewer only the full
					// text view remains. Longer text shows the short view and the "more" toggle
					// and hides the full view.
					if (activity.descAllText.getLineCount() <= 2) {
						activity.descMore.setVisibility(View.GONE);
						activity.descText.setVisibility(View.GONE);
					} else {
						activity.descMore.setVisibility(View.VISIBLE);
						activity.descText.setVisibility(View.VISIBLE);
						activity.descAllText.setVisibility(View.GONE);
						activity.descMore.setTextColor(activity.getResources().getColor(R.color.search_tag_selected));
						activity.descMore.setText(R.string.video_detail_desc_more_1);
					}
					activity.keywordsSection.showKeywords(activity.videoDetail.getInfo().getKeywords());
					// A null or empty related-video list hides both the tweet list and the read
					// table. Otherwise each item becomes a related-info row and, when voice is
					// enabled, also a voice item, so the two lists stay in the same order.
					if (activity.videoDetail.getRec().getRelatedVideo() != null
							&& activity.videoDetail.getRec().getRelatedVideo().size() != 0) {
						for (RelatedVideo item : activity.videoDetail.getRec().getRelatedVideo()) {
							relateds.add(activity.buildVideoInfo(item));
							if(activity.voiceEnabled){
								activity.relatedItems.add(activity.buildArticleItem(item));
							}
						}
						if(activity.voiceEnabled){
							activity.voiceSection.showVoices(activity.relatedItems);
						}
						activity.relatedLayout.refreshView(relateds);
					} else {
						activity.tweetListLayout.setVisibility(View.GONE);
						activity.readTable.setVisibility(View.GONE);
					}
					// Related games follow the same rule: with no games the game table is hidden.
					if (activity.videoDetail.getRec().getRelatedGames() != null
							&& activity.videoDetail.getRec().getRelatedGames().size() != 0) {
						for (RelatedGames game : activity.videoDetail.getRec().getRelatedGames()) {
							relatedGame.add(activity.buildGameItem(game));
						}
						activity.relatedGameSection.showGames(relatedGame);
					} else {
						activity.gameTable.setVisibility(View.GONE);
					}	
				}
				activity.loadingView.setVisibility(View.GONE);
				activity.scrollView.setVisibility(View.VISIBLE);
				activity.errorView.setVisibility(View.GONE);
				// The analytics event fires only after an unpaused, non-null success has been
				// bound.
				AnalyticsTracker.getInstance().sendVideoEvent("video detail screen", activity.videoDetail.getInfo().getTitle(), activity);
			}
			break;
		case 2:// fail
			activity.loadingView.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.INVISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
			break;
		case 3:
			activity.praiseButton.setImageResource(R.drawable.zanbottom);//已顶，修改图标
			break;
		case 4:
			activity.praiseButton.setImageResource(R.drawable.zanbottom_cannot);
			break;
		}
	}
}
