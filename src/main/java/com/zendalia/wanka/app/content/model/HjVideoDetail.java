/*
 * Holds the detail of one video: its info with play URLs, and recommendations of related videos
 * and games. The classes only hold values and expose them through getters, and none of them has
 * setters.
 */
package com.zendalia.wanka.app.content.model;

import java.util.List;

/**
 * A video's detail page: info holds the video and its play URLs, rec the related videos and games.
 */
public class HjVideoDetail {
	private HjVideoInfo info;
	private HjVideoRecommend rec;

	public HjVideoInfo getInfo() {
		return info;
	}

	public HjVideoRecommend getRec() {
		return rec;
	}

	public static class HjVideoInfo {
		private String title;
		/**
		 * To get Java milliseconds, parse the value and multiply it by 1000. For example, "1400"
		 * gives 1400000 ms.
		 */
		private String ctime; // 秒, 数字字符串
		private String source;
		private String desc;
		private String keywords;
		private String game_id;
		private String m_url;
		private List<HjVideoUrlItem> urls;

		public String getCtime() {
			return ctime;
		}

		public String getDesc() {
			return desc;
		}

		public String getGame_id() {
			return game_id;
		}

		public String getKeywords() {
			return keywords;
		}

		public String getM_url() {
			return m_url;
		}

		public String getSource() {
			return source;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * Returns the stored list itself. It may hold several URL items, and each item wraps one
		 * url string.
		 */
		public List<HjVideoUrlItem> getUrls() {
			return urls;
		}
	}

	public static class HjVideoUrlItem {
		private String url;

		public String getUrl() {
			return url;
		}
	}

	public static class HjVideoRecommend {
		private List<RelatedVideo> relatedVideo;
		private List<RelatedGames> relatedGames;

		public List<RelatedGames> getRelatedGames() {
			return relatedGames;
		}

		public List<RelatedVideo> getRelatedVideo() {
			return relatedVideo;
		}
	}

	public static class RelatedVideo {
		private String id;
		private String title;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}
	}

	/** A related game, with the same keys as the game detail's. */
	public static class RelatedGames extends HjGameDetail.RelatedGames {
	}
}
