/*
 * Holds the detail of one image gallery and the galleries related to it. The info part keeps the
 * keyword and image-list values as raw strings for callers to split or parse. The related items
 * are Parcelable, and their field order is shared by the Parcel constructor and writeToParcel.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A gallery's detail page: info holds the gallery, rec the related galleries.
 */
public class HjImgDetail {
	private HjImgDetailInfo info;
	private HjImgDetailRecommend rec;

	public HjImgDetailInfo getInfo() {
		return info;
	}

	public HjImgDetailRecommend getRec() {
		return rec;
	}

	public static class HjImgDetailInfo {
		private String title;
		private String desc;
		private String keywords; // 以'|'分隔
		private String approval_cnt;
		private String image_list; // JSON数组字符串
		private String m_url;

		public String getApproval_cnt() {
			return approval_cnt;
		}

		public String getDesc() {
			return desc;
		}

		/**
		 * Returns the JSON array text unparsed, so a null or malformed value reaches the caller as
		 * it is.
		 */
		public String getImage_list() {
			return image_list;
		}

		/**
		 * String.split takes a regular expression, so splitting on the bar needs "\\|". A bare "|"
		 * would split between every character.
		 */
		public String getKeywords() {
			return keywords;
		}

		public String getM_url() {
			return m_url;
		}

		public String getTitle() {
			return title;
		}
	}

	public static class HjImgDetailRecommend {
		private ArrayList<HjImgDetailRecommendItem> relatedGalleries;

		/**
		 * Returns the stored list itself, so a caller's changes show in this object.
		 */
		public ArrayList<HjImgDetailRecommendItem> getRelatedGalleries() {
			return relatedGalleries;
		}

		/**
		 * Parcelable related gallery; id, title and cover are written and read in this order.
		 */
		public static class HjImgDetailRecommendItem implements Parcelable {
			private String id;
			private String title;
			private String cover;

			public static final Parcelable.Creator<HjImgDetailRecommendItem> CREATOR = new ImgDetailRecommendItemCreator();

			public HjImgDetailRecommendItem() {

			}

			/**
			 * Must read the same three strings in the same order that writeToParcel writes them.
			 * Changing only one of the two orders would move, say, the title into id.
			 */
			HjImgDetailRecommendItem(Parcel source) {
				id = source.readString();
				title = source.readString();
				cover = source.readString();
			}

			public String getCover() {
				return cover;
			}

			public String getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(id);
				dest.writeString(title);
				dest.writeString(cover);
			}
		}
	}
}
