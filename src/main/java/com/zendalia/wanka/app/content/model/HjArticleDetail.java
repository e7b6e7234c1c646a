package com.zendalia.wanka.app.content.model;

import java.util.List;

/**
 * An article's detail page: info holds the article, rec the related articles and games.
 */
public class HjArticleDetail {
	private HjArticleInfo info;
	private HjArticleRecommend rec;

	public HjArticleInfo getInfo() {
		return info;
	}

	public HjArticleRecommend getRec() {
		return rec;
	}

	public static class HjArticleInfo {
		private String title;
		private long ctime; // 秒
		private String source;
		private String content; // HTML
		private String keywords; // 以'|'分隔
		private String m_url;

		public String getContent() {
			return content;
		}

		public long getCtime() {
			return ctime;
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
	}

	public static class HjArticleRecommend {
		private List<RelatedArticles> relatedArticles;
		private List<RelatedGames> relatedGames;

		public List<RelatedArticles> getRelatedArticles() {
			return relatedArticles;
		}

		public List<RelatedGames> getRelatedGames() {
			return relatedGames;
		}
	}

	public static class RelatedArticles {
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
