/*
 * Holds one page of a game listing: a total count over all pages, a more-pages flag and this
 * page's entries. Each entry is Parcelable, so it can be written into a Parcel and rebuilt on the
 * other side by its CREATOR.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of games. has_more is 0 or 1; total_cnt is the count over all pages.
 */
public class HjGameList {
	private long total_cnt;
	private int has_more;
	private List<HjGameItem> list;

	public int getHas_more() {
		return has_more;
	}

	public List<HjGameItem> getList() {
		return list;
	}

	public long getTotal_cnt() {
		return total_cnt;
	}

	/**
	 * Parcelable game entry: the eight strings GameItemCreator reads, in its order.
	 */
	public static class HjGameItem implements Parcelable {
		String id;
		String game_name;
		String rating;
		String remark;
		String icon;
		String ctime;
		String mtime;
		String package_name;

		public static final Parcelable.Creator<HjGameItem> CREATOR = new GameItemCreator();

		public HjGameItem() {

		}

		public String getGame_name() {
			return game_name;
		}

		public String getIcon() {
			return icon;
		}

		public String getId() {
			return id;
		}

		public String getPackage_name() {
			return package_name;
		}

		public String getRating() {
			return rating;
		}

		public String getRemark() {
			return remark;
		}

		/**
		 * Returns 0 because no entry field is a file descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Each field goes out through writeString, which also accepts null. The reading side must
		 * take them back in exactly this order, or each value lands in its neighbour's field.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(game_name);
			dest.writeString(rating);
			dest.writeString(remark);
			dest.writeString(icon);
			dest.writeString(ctime);
			dest.writeString(mtime);
			dest.writeString(package_name);
		}
	}
}
