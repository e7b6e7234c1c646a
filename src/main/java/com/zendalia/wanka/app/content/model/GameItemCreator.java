/*
 * Rebuilds HjGameItem objects from a Parcel. The Creator methods forward to createItem and
 * newItemArray.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

final class GameItemCreator implements Parcelable.Creator<HjGameItem> {

	@Override
	public HjGameItem createFromParcel(Parcel source) {
		return createItem(source);
	}

	/**
	 * Reads eight strings in a fixed order, ctime and mtime included. Because every value is a
	 * String, a reordering would not fail at runtime; it would silently put values into the wrong
	 * fields.
	 */
	public HjGameItem createItem(Parcel source) {
		HjGameItem item = new HjGameItem();
		
		item.id = source.readString();
		item.game_name = source.readString();
		item.rating = source.readString();
		item.remark = source.readString();
		item.icon = source.readString();
		item.ctime = source.readString();
		item.mtime = source.readString();
		item.package_name = source.readString();
		return item;
	}

	@Override
	public HjGameItem[] newArray(int size) {
		return newItemArray(size);
	}

	public HjGameItem[] newItemArray(int size) {
		return new HjGameItem[size];
	}

}
