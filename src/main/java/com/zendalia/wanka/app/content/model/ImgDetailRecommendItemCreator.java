/*
 * Supplies the Parcelable.Creator for HjImgDetailRecommendItem. The interface methods forward to
 * createItem and newItemArray.
 */
package com.zendalia.wanka.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zendalia.wanka.app.content.model.HjImgDetail.HjImgDetailRecommend.HjImgDetailRecommendItem;

final class ImgDetailRecommendItemCreator implements
		Parcelable.Creator<HjImgDetailRecommendItem> {

	@Override
	public HjImgDetailRecommendItem createFromParcel(Parcel source) {
		return createItem(source);
	}

	/**
	 * Leaves all field reading to the item's Parcel constructor, so the read order is kept there
	 * rather than in this class.
	 */
	public HjImgDetailRecommendItem createItem(Parcel source) {
		return new HjImgDetailRecommendItem(source);
	}

	@Override
	public HjImgDetailRecommendItem[] newArray(int size) {
		return newItemArray(size);
	}

	public HjImgDetailRecommendItem[] newItemArray(int size) {
		return new HjImgDetailRecommendItem[size];
	}

}
