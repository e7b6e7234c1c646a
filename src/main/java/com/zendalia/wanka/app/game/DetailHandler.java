/*
 * Applies detail-load and like outcomes to GameDetailActivity's views on the handler's thread.
 * What 1 binds the loaded detail, switches from loading to content and fills the related-games
 * section. What 2 shows the error view. What 3 and 4 set the praise button's image. DetailCallback
 * posts what 1 and 2, and LikeResponseCallback posts what 3 and 4.
 */
package com.zendalia.wanka.app.game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.content.model.HjGameDetail.HjGameInfo;
import com.zendalia.wanka.detail.RelatedGameItem;

import java.util.ArrayList;
import java.util.List;

class DetailHandler extends Handler {
	
	final GameDetailActivity activity ;
	
	DetailHandler(GameDetailActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// gameDetail is set by DetailCallback.onDetail before it posts this message; a null
			// info shows the error view but leaves the loading view as it was.
			HjGameInfo info = activity.gameDetail.getInfo();
			if (info != null) {
				activity.bindGameInfo(info);
				activity.loadingView.setVisibility(View.GONE);
				activity.errorView.setVisibility(View.GONE);
				activity.scrollView.setVisibility(View.VISIBLE);
				activity.topTitleLayout.setVisibility(View.VISIBLE);
				activity.detailAdapter.setGameInfo(activity.gameDetail);
				AnalyticsTracker.getInstance().sendDetailEvent(
						"game detail screen",
						activity.gameDetail.getInfo().getGame_name(),
						activity);
				// The related-games section is shown only when getRelatedGames() returns a
				// non-empty list; each raw entry is converted through buildRelatedGameItem, in
				// order.
				if ((activity.gameDetail.getRec().getRelatedGames() != null) && (activity.gameDetail.getRec().getRelatedGames().size() != 0)) {
					activity.guessLikeLayout.setVisibility(View.VISIBLE);
					List<RelatedGameItem> list = new ArrayList<RelatedGameItem>();
					if ((activity.gameDetail.getRec().getRelatedGames() != null)
							&& (activity.gameDetail.getRec()
									.getRelatedGames().size() != 0)) {
						
						for (int i = 0; i < activity.gameDetail
								.getRec().getRelatedGames().size(); i++) {
							list.add( activity.buildRelatedGameItem( activity.gameDetail.getRec().getRelatedGames().get(i)));
						}
						activity.relatedGameSection.showGames(list);			
				    }
			    }
			} else {
				activity.errorView.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			// A failure hides loading and shows the error view with its retry.
			activity.loadingView.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.VISIBLE);
			break;
		case 3:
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
