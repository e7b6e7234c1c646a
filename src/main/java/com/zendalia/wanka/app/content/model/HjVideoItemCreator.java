/*
 * Rebuilds an HjVideoList.HjVideoItem from a Parcel as sixteen strings read in sequence, and
 * creates typed arrays of it for the Parcelable.Creator contract.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HjVideoItemCreator implements Parcelable.Creator {

	@Override
	public HjVideoList.HjVideoItem createFromParcel(Parcel in) {
		HjVideoList.HjVideoItem item = new HjVideoList.HjVideoItem();
		// Every field is read as a string, the counts and times included. One value out of place
		// shifts every later field, so the sequence must match the writer's order exactly.
		item.id = in.readString();
		item.v_cnt = in.readString();
		item.approval_cnt = in.readString();
		item.dislike_cnt = in.readString();
		item.title = in.readString();
		item.source = in.readString();
		item.desc = in.readString();
		item.refined = in.readString();
		item.urls = in.readString();
		item.preview = in.readString();
		item.thumb = in.readString();
		item.type_tag = in.readString();
		item.keywords = in.readString();
		item.hot = in.readString();
		item.ctime = in.readString();
		item.mtime = in.readString();
		return item;
	}

	@Override
	public HjVideoList.HjVideoItem[] newArray(int size) {
		return new HjVideoList.HjVideoItem[size];
	}
}
