/*
 * Models one page of a game's comments as fields read through getters, with no setters. Each entry
 * can be written to a Parcel and rebuilt by its CREATOR.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of a game's comments. has_more is 0 or 1; total_cnt is the count over all pages.
 */
public class HjGameCommentList {
	private long total_cnt;
	private int has_more;
	private List<HjGameCommentItem> list;

	public int getHas_more() {
		return has_more;
	}

	public List<HjGameCommentItem> getList() {
		return list;
	}

	public long getTotal_cnt() {
		return total_cnt;
	}

	/**
	 * Parcelable comment entry, written in the order GameCommentItemCreator reads.
	 */
	public static class HjGameCommentItem implements Parcelable {
		String comment_id;
		/**
		 * Has no getter, but writeToParcel still writes it, so it survives a trip through a
		 * parcel.
		 */
		String game_id;
		int game_rating;
		String content;
		String model; // 机型
		long ctime; // 秒
		String author;

		/**
		 * The platform finds this field by the name CREATOR when it rebuilds items from a parcel.
		 */
		public static final Parcelable.Creator<HjGameCommentItem> CREATOR = new GameCommentItemCreator();

		public HjGameCommentItem() {

		}

		public String getAuthor() {
			return author;
		}

		public String getComment_id() {
			return comment_id;
		}

		public String getContent() {
			return content;
		}

		public long getCtime() {
			return ctime;
		}

		public int getGame_rating() {
			return game_rating;
		}

		public String getModel() {
			return model;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes all seven fields. Any new field has to be added here and to
		 * GameCommentItemCreator at the same position, or every value read after it shifts.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(comment_id);
			dest.writeString(game_id);
			dest.writeInt(game_rating);
			dest.writeString(content);
			dest.writeString(model);
			dest.writeLong(ctime);
			dest.writeString(author);
		}
	}
}
