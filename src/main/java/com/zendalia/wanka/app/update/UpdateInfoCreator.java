/*
 * Rebuilds HjAppUpdateInfo from a Parcel for its CREATOR; the typed helpers back the untyped
 * Creator methods.
 */
package com.zendalia.wanka.app.update;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator implements Parcelable.Creator {
	public HjAppUpdateInfo[] createArray(int size) {
		return new HjAppUpdateInfo[size];
	}

	public HjAppUpdateInfo readFromParcel(Parcel parcel) {
		HjAppUpdateInfo info = new HjAppUpdateInfo();
		// Fields are read in the order writeToParcel writes them; changing one side alone shifts
		// every later field.
		info.s_ver = parcel.readString();
		info.up_info = parcel.readString();
		info.force = parcel.readString();
		info.htmlContent = parcel.readString();
		info.d_url = parcel.readString();
		return info;
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
