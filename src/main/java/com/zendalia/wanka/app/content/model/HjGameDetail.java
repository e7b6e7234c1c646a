/*
 * Models a game's detail page as nested classes whose fields are read through getters only. Any
 * getter returns null for a field that was never set.
 */
package com.zendalia.wanka.app.content.model;

import java.util.List;

/**
 * A game's detail page: info holds the game, rec the related games.
 */
public class HjGameDetail {
	private HjGameInfo info;
	private HjGameRecommend rec;

	public HjGameInfo getInfo() {
		return info;
	}

	public HjGameRecommend getRec() {
		return rec;
	}

	public static class HjGameInfo {
		private String game_name;
		private String icon;
		/**
		 * Because this is kept as text, callers have to parse it before doing any arithmetic with
		 * it.
		 */
		private String rating; // 整数字符串
		private String developer;
		private String type_tag;
		private String level;
		private String description;
		private String image_list; // JSON数组字符串
		private String m_url;

		public String getDescription() {
			return description;
		}

		public String getDeveloper() {
			return developer;
		}

		public String getGame_name() {
			return game_name;
		}

		public String getIcon() {
			return icon;
		}

		public String getImage_list() {
			return image_list;
		}

		public String getLevel() {
			return level;
		}

		public String getM_url() {
			return m_url;
		}

		public String getRating() {
			return rating;
		}

		public String getType_tag() {
			return type_tag;
		}
	}

	public static class HjGameRecommend {
		/**
		 * Holds the related games as this file's RelatedGames, which is the same base type that
		 * HjArticleDetail's related games extend.
		 */
		private List<RelatedGames> relatedGames;

		public List<RelatedGames> getRelatedGames() {
			return relatedGames;
		}
	}

	/**
	 * HjArticleDetail.RelatedGames extends this class, so any field added here also appears on an
	 * article's related games.
	 */
	public static class RelatedGames {
		private String id;
		private String game_name;
		private String icon;

		public String getGame_name() {
			return game_name;
		}

		public String getIcon() {
			return icon;
		}

		public String getId() {
			return id;
		}
	}
}
