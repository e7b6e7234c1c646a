/*
 * Rebuilds HjArticleItem objects from a Parcel for Android's Parcelable machinery. The two
 * interface methods only forward to createItem and newItemArray, which do the actual work.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;

final class ArticleItemCreator implements
		Parcelable.Creator<HjArticleList.HjArticleItem> {

	@Override
	public HjArticleItem createFromParcel(Parcel source) {
		return createItem(source);
	}

	/**
	 * Reads five values in a fixed order: four strings, with ctime read as a long. A Parcel
	 * carries no field names, so this order and these types must match exactly how the item was
	 * written.
	 */
	public HjArticleItem createItem(Parcel source) {
		HjArticleItem item = new HjArticleItem();
		item.id = source.readString();
		item.title = source.readString();
		item.source = source.readString();
		item.ctime = source.readLong();
		item.thumb_image_list = source.readString();
		return item;
	}

	@Override
	public HjArticleItem[] newArray(int size) {
		return newItemArray(size);
	}

	public HjArticleItem[] newItemArray(int size) {
		return new HjArticleItem[size];
	}

}
