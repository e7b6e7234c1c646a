/*
 * Models one page of an article list as fields read through getters, with no setters. Each entry
 * can be written to a Parcel and rebuilt by its CREATOR.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of articles. has_more is 0 or 1; total_cnt is the count over all pages.
 */
public class HjArticleList {
	private long total_cnt;
	private int has_more;
	private List<HjArticleItem> list;

	public int getHas_more() {
		return has_more;
	}

	public List<HjArticleItem> getList() {
		return list;
	}

	public long getTotal_cnt() {
		return total_cnt;
	}

	/**
	 * Parcelable article entry. Only the five fields ArticleItemCreator reads are written.
	 */
	public static class HjArticleItem implements Parcelable {
		String id;
		String title;
		String source;
		long ctime; // 秒
		String thumb_image_list; // JSON数组字符串
		private String type_tag;
		private String article_type;

		/**
		 * The platform finds this field by the name CREATOR when it rebuilds items from a parcel.
		 */
		public static final Parcelable.Creator<HjArticleItem> CREATOR = new ArticleItemCreator();

		/**
		 * Leaves every field at its default: null for strings, 0 for ctime.
		 */
		public HjArticleItem() {

		}

		public String getArticle_type() {
			return article_type;
		}

		public long getCtime() {
			return ctime;
		}

		public String getId() {
			return id;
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

		/**
		 * Returns 0 because none of the written fields is a file descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * This order must match the read order in ArticleItemCreator, and adding a field means
		 * changing both. type_tag and article_type are not written, so they are null on an item
		 * rebuilt from a parcel.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(title);
			dest.writeString(source);
			dest.writeLong(ctime);
			dest.writeString(thumb_image_list);
		}
	}
}
