/*
 * Carries a page of recommendation entries: a long request_id, an int has_more flag and a list of
 * HjRecommendItem. Each item is a flat holder of twenty-one String fields with matching getters
 * and setters, plus a toString that prints them all. No parsing or validation happens here, so
 * values such as v_cnt or ctime stay as text until a caller converts them.
 */
package com.zendalia.wanka.app.content.model;

import java.util.List;

public class HjRecommendList {
	/**
	 * The explicit defaults (0, null, 0) equal what Java would assign anyway. An instance that was
	 * never filled reports request_id 0, no list, and has_more 0.
	 */
	private long request_id = 0;
	/**
	 * getList returns this reference directly. It is null until setList runs, and callers see any
	 * later change made to the stored list.
	 */
	private List<HjRecommendItem> list = null;
	/**
	 * An int flag rather than a boolean. This class never interprets it, so callers decide what a
	 * given value means for paging.
	 */
	private int has_more = 0;

	public int getHas_more() {
		return has_more;
	}

	public List<HjRecommendItem> getList() {
		return list;
	}

	public long getRequest_id() {
		return request_id;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public void setList(List<HjRecommendItem> list) {
		this.list = list;
	}

	public void setRequest_id(long request_id) {
		this.request_id = request_id;
	}

	/**
	 * Static nested class, so items can be created without an enclosing HjRecommendList object.
	 */
	public static class HjRecommendItem {
		/**
		 * module_id and module_type sit beside id, but nothing in this class reads them; any
		 * meaning they carry is applied by whoever consumes the item.
		 */
		private String id;
		private String module_id;
		private String module_type;
		
		/**
		 * From here on, every field is a String even where the name suggests a number, as with
		 * v_cnt or comment_cnt. Callers must parse these and handle null or non-numeric text.
		 */
		private String v_cnt;
		private String title;
		private String source_url;
		private String source;
		private String thumb_image_list;
		private String approval_cnt;
		private String dislike_cnt;
		private String type_tag;
		private String keywords;
		private String article_type;
		private String refined;
		private String comment_cnt;
		private String hot;
		private String thumb;
		private String cover_thumb;
		private String desc;
		private String ctime;
		private String mtime;
		/**
		 * The getters and setters below are plain field access, with no copying, defaults or null
		 * checks.
		 */
		public String getApproval_cnt() {
			return approval_cnt;
		}
		public String getArticle_type() {
			return article_type;
		}
		public String getComment_cnt() {
			return comment_cnt;
		}
		public String getCover_thumb() {
			return cover_thumb;
		}
		public String getCtime() {
			return ctime;
		}
		public String getDesc() {
			return desc;
		}
		public String getDislike_cnt() {
			return dislike_cnt;
		}
		public String getHot() {
			return hot;
		}
		public String getId() {
			return id;
		}
		public String getKeywords() {
			return keywords;
		}
		public String getModule_id() {
			return module_id;
		}
		public String getModule_type() {
			return module_type;
		}
		public String getMtime() {
			return mtime;
		}
		public String getRefined() {
			return refined;
		}
		public String getSource() {
			return source;
		}
		public String getSource_url() {
			return source_url;
		}
		public String getThumb() {
			return thumb;
		}
		public String getThumb_image_list() {
			return thumb_image_list;
		}
		public String getTitle() {
			return title;
		}
		public String getType_tag() {
			return type_tag;
		}
		public String getV_cnt() {
			return v_cnt;
		}
		public void setApproval_cnt(String approval_cnt) {
			this.approval_cnt = approval_cnt;
		}
		public void setArticle_type(String article_type) {
			this.article_type = article_type;
		}
		public void setComment_cnt(String comment_cnt) {
			this.comment_cnt = comment_cnt;
		}
		public void setCover_thumb(String cover_thumb) {
			this.cover_thumb = cover_thumb;
		}
		public void setCtime(String ctime) {
			this.ctime = ctime;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public void setDislike_cnt(String dislike_cnt) {
			this.dislike_cnt = dislike_cnt;
		}
		public void setHot(String hot) {
			this.hot = hot;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}
		public void setModule_id(String module_id) {
			this.module_id = module_id;
		}
		public void setModule_type(String module_type) {
			this.module_type = module_type;
		}
		public void setMtime(String mtime) {
			this.mtime = mtime;
		}
		public void setRefined(String refined) {
			this.refined = refined;
		}
		public void setSource(String source) {
			this.source = source;
		}
		public void setSource_url(String source_url) {
			this.source_url = source_url;
		}
		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
		public void setThumb_image_list(String thumb_image_list) {
			this.thumb_image_list = thumb_image_list;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setType_tag(String type_tag) {
			this.type_tag = type_tag;
		}
		public void setV_cnt(String v_cnt) {
			this.v_cnt = v_cnt;
		}
		
		/**
		 * Prints all twenty-one fields in declaration order, so logging a whole list produces long
		 * output.
		 */
		@Override
		public String toString() {
			return "HjRecommendItem [id=" + id + ", module_id=" + module_id
					+ ", module_type=" + module_type + ", v_cnt=" + v_cnt
					+ ", title=" + title + ", source_url=" + source_url
					+ ", source=" + source + ", thumb_image_list="
					+ thumb_image_list + ", approval_cnt=" + approval_cnt
					+ ", dislike_cnt=" + dislike_cnt + ", type_tag=" + type_tag
					+ ", keywords=" + keywords + ", article_type="
					+ article_type + ", refined=" + refined + ", comment_cnt="
					+ comment_cnt + ", hot=" + hot + ", thumb=" + thumb
					+ ", cover_thumb=" + cover_thumb + ", desc=" + desc
					+ ", ctime=" + ctime + ", mtime=" + mtime + "]";
		}	
	}
}
