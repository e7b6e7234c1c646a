/*
 * Rebuilds an HjImgItem from a Parcel by reading six strings in sequence, and creates typed arrays
 * of it for the Parcelable.Creator contract.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HjImgItemCreator implements Parcelable.Creator {

	@Override
	public HjImgItem createFromParcel(Parcel in) {
		HjImgItem item = new HjImgItem();
		// A Parcel has no field names, so each read takes the next value in turn, and this order
		// must match the order in which the fields were written.
		item.id = in.readString();
		item.cover = in.readString();
		item.title = in.readString();
		item.ctime = in.readString();
		item.desc = in.readString();
		item.thumb_image_list = in.readString();
		return item;
	}

	@Override
	public HjImgItem[] newArray(int size) {
		return new HjImgItem[size];
	}
}
