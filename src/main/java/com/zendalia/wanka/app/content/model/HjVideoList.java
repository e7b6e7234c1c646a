/*
 * Models one page of video results and makes each video item Parcelable so it can travel between
 * Android components. The outer class keeps total_cnt as text, has_more as an int and request_id
 * as a long beside the items. HjVideoItem keeps sixteen String fields, writes all of them in
 * writeToParcel, and relies on its CREATOR instance for the reading side. Because every item field
 * is a String, the write order must line up exactly with the reads in that creator.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class HjVideoList {
	private String total_cnt;
	private int has_more;
	private long request_id; // long
	/**
	 * getList returns this list itself, not a copy. It is null until setList runs.
	 */
	private List<HjVideoItem> list;

	public int getHas_more() {
		return has_more;
	}

	public List<HjVideoItem> getList() {
		return list;
	}

	public long getRequest_id() {
		return request_id;
	}

	public String getTotal_cnt() {
		return total_cnt;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public void setList(List<HjVideoItem> list) {
		this.list = list;
	}

	public void setRequest_id(long request_id) {
		this.request_id = request_id;
	}

	public void setTotal_cnt(String total_cnt) {
		this.total_cnt = total_cnt;
	}

	/**
	 * Includes the list; a standard List's toString calls each item's toString, so the output
	 * grows with the page size.
	 */
	@Override
	public String toString() {
		return "HjVideoList [total_cnt=" + total_cnt + ", has_more="
				+ has_more + ", request_id=" + request_id + ", list=" + list
				+ "]";
	}

	/**
	 * Static nested Parcelable whose fields are package-private, so same-package code can set them
	 * without the setters.
	 */
	public static class HjVideoItem implements Parcelable {
		String id; // 视频ID
		String approval_cnt; // 点赞数
		String dislike_cnt;
		String title;
		String v_cnt;// 视频播放数
		String source;
		String desc;
		String ctime;
		String mtime;

		String hot; // 是否为热点
		String refined; // 是否为精华
		String urls; // 视频地址
		String thumb; // 小封面
		String keywords;
		String preview;
		String type_tag;
		
		/**
		 * Android finds this public static CREATOR field when unparceling an item. getCreator
		 * returns the same object.
		 */
		public static final Parcelable.Creator<HjVideoList.HjVideoItem> CREATOR = new HjVideoItemCreator();

		public static Parcelable.Creator<HjVideoList.HjVideoItem> getCreator() {
			return CREATOR;
		}

		/**
		 * Returns 0, meaning the parcel holds no special contents such as file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		public String getApproval_cnt() {
			return approval_cnt;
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

		public String getMtime() {
			return mtime;
		}

		public String getPreview() {
			return preview;
		}

		public String getRefined() {
			return refined;
		}

		public String getSource() {
			return source;
		}

		public String getThumb() {
			return thumb;
		}

		public String getTitle() {
			return title;
		}

		public String getType_tag() {
			return type_tag;
		}

		public String getUrls() {
			return urls;
		}

		public String getV_cnt() {
			return v_cnt;
		}

		public void setApproval_cnt(String approval_cnt) {
			this.approval_cnt = approval_cnt;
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

		public void setMtime(String mtime) {
			this.mtime = mtime;
		}

		public void setPreview(String preview) {
			this.preview = preview;
		}

		public void setRefined(String refined) {
			this.refined = refined;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType_tag(String type_tag) {
			this.type_tag = type_tag;
		}

		public void setUrls(String urls) {
			this.urls = urls;
		}

		public void setV_cnt(String v_cnt) {
			this.v_cnt = v_cnt;
		}

		@Override
		public String toString() {
			return "HjVideoItem [id=" + id + ", v_cnt=" + v_cnt
					+ ", approval_cnt=" + approval_cnt + ", dislike_cnt="
					+ dislike_cnt + ", title=" + title + ", source=" + source
					+ ", desc=" + desc + ", refined=" + refined + ", urls="
					+ urls + ", preview=" + preview + ", thumb=" + thumb
					+ ", type_tag=" + type_tag + ", keywords=" + keywords
					+ ", hot=" + hot + ", ctime=" + ctime + ", mtime=" + mtime
					+ "]";
		}

		/**
		 * Writes all sixteen fields as strings in this order, which is not declaration order:
		 * v_cnt comes second here, and urls and preview come before thumb. The creator must read
		 * them in this exact sequence. Inserting a new field in the middle shifts every later
		 * value on the reading side.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(v_cnt);
			dest.writeString(approval_cnt);
			dest.writeString(dislike_cnt);
			dest.writeString(title);
			dest.writeString(source);
			dest.writeString(desc);
			dest.writeString(refined);
			dest.writeString(urls);
			dest.writeString(preview);
			dest.writeString(thumb);
			dest.writeString(type_tag);
			dest.writeString(keywords);
			dest.writeString(hot);
			dest.writeString(ctime);
			dest.writeString(mtime);
			
		}

		
	}
}
