/*
 * Holds one image entry as fifteen String fields and lets Android pass it between components as a
 * Parcelable. An item is filled through the full constructor, the setters, or directly by
 * same-package code through the package-private fields. CREATOR supplies the reading side, and
 * writeToParcel supplies the writing side for six of the fields.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HjImgItem implements Parcelable {
	/**
	 * The six package-private fields (id, title, desc, cover, thumb_image_list, ctime) are exactly
	 * the ones writeToParcel writes. The other fields are reachable only through the accessors.
	 */
	String id;
	private String v_cnt;
	private String approval_cnt;
	private String dislike_cnt;
	String title;
	private String source;
	String desc;
	private String refined;
	String cover;
	String thumb_image_list;
	private String type_tag;
	private String keywords;
	private String hot;
	/**
	 * Like every field in this class, ctime is a String, so any numeric or date use needs parsing
	 * by the caller, including handling null.
	 */
	String ctime;
	private String mtime;

	/**
	 * Leaves every field null, for code that fills the item one field at a time.
	 */
	public HjImgItem() {

	}
	
	/**
	 * Android looks up this public static field named CREATOR to rebuild items from a Parcel.
	 * getCreator returns the same instance.
	 */
	public static final Parcelable.Creator<HjImgItem> CREATOR = new HjImgItemCreator();

	/**
	 * Assigns all fifteen fields in parameter order. Since every parameter is a String, swapping
	 * two arguments still compiles and goes unnoticed.
	 */
	public HjImgItem(String id, String v_cnt, String approval_cnt,
			String dislike_cnt, String title, String source, String desc,
			String refined, String cover, String thumb_image_list,
			String type_tag, String keywords, String hot, String ctime,
			String mtime) {
		this.id = id;
		this.v_cnt = v_cnt;
		this.approval_cnt = approval_cnt;
		this.dislike_cnt = dislike_cnt;
		this.title = title;
		this.source = source;
		this.desc = desc;
		this.refined = refined;
		this.cover = cover;
		this.thumb_image_list = thumb_image_list;
		this.type_tag = type_tag;
		this.keywords = keywords;
		this.hot = hot;
		this.ctime = ctime;
		this.mtime = mtime;
	}

	public static Parcelable.Creator<HjImgItem> getCreator() {
		return CREATOR;
	}

	/**
	 * The accessors below read and write the fields directly, with no copying, trimming or null
	 * checks.
	 */
	public String getApproval_cnt() {
		return approval_cnt;
	}

	public String getCover() {
		return cover;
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

	public String getRefined() {
		return refined;
	}

	public String getSource() {
		return source;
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

	public void setCover(String cover) {
		this.cover = cover;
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

	public void setRefined(String refined) {
		this.refined = refined;
	}

	public void setSource(String source) {
		this.source = source;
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
	 * Prints all fifteen fields; null values appear as the text null.
	 */
	@Override
	public String toString() {
		return "HjImgItem [id=" + id + ", v_cnt=" + v_cnt + ", approval_cnt="
				+ approval_cnt + ", dislike_cnt=" + dislike_cnt + ", title="
				+ title + ", source=" + source + ", desc=" + desc
				+ ", refined=" + refined + ", cover=" + cover
				+ ", thumb_image_list=" + thumb_image_list + ", type_tag="
				+ type_tag + ", keywords=" + keywords + ", hot=" + hot
				+ ", ctime=" + ctime + ", mtime=" + mtime + "]";
	}

	/**
	 * Returns 0 because the item holds no file descriptors that would need flagging.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes six strings in the order id, cover, title, ctime, desc, thumb_image_list. The CREATOR
	 * side must read them back in exactly this order. v_cnt, source and the other accessor-only
	 * fields are not written to the parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(cover);
		dest.writeString(title);
		dest.writeString(ctime);
		dest.writeString(desc);
		dest.writeString(thumb_image_list);
	}
}
