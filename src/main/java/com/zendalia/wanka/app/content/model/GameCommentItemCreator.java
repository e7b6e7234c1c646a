/*
 * Turns Parcel data back into HjGameCommentItem objects. The Creator methods forward to createItem
 * and newItemArray.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zendalia.wanka.app.content.model.HjGameCommentList.HjGameCommentItem;

final class GameCommentItemCreator implements Parcelable.Creator<HjGameCommentItem> {

	@Override
	public HjGameCommentItem createFromParcel(Parcel source) {
		return createItem(source);
	}

	/**
	 * Reads seven values in sequence, all strings except game_rating (int) and ctime (long).
	 * Changing the order or a type puts every later read out of step with the bytes that were
	 * written.
	 */
	public HjGameCommentItem createItem(Parcel source) {
		HjGameCommentItem item = new HjGameCommentItem();
		item.comment_id = source.readString();
		item.game_id = source.readString();
		item.game_rating = source.readInt();
		item.content = source.readString();
		item.model = source.readString();
		item.ctime = source.readLong();
		item.author = source.readString();
		return item;
	}

	@Override
	public HjGameCommentItem[] newArray(int size) {
		return newItemArray(size);
	}

	public HjGameCommentItem[] newItemArray(int size) {
		return new HjGameCommentItem[size];
	}

}
