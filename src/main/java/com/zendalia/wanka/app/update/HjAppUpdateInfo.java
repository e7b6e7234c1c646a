/*
 * Holds one version-check result: version, prompt page address, force flag, download address and
 * the prompt HTML. Gson fills fields by name from the server JSON, LoadHtmlTask then sets
 * htmlContent, and the object can be written to a Parcel.
 */
package com.zendalia.wanka.app.update;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HjAppUpdateInfo implements Parcelable {
	String s_ver;//版本号
	String up_info;//更新提示地址
	String force;//是否强制更新
	String d_url;//下载地址
	String htmlContent;//提示页面
	
	/**
	 * @return 版本号
	 */
	public String getS_ver() {
		return s_ver;
	}
	
	/**
	 * @return 更新提示地址
	 */
	public String getUp_info() {
		return up_info;
	}
	
	public String getForce() {
		return force;
	}
	
	/**
	 * @return true:强制更新。false：非强制。
	 */
	public boolean isForceUpdate() {
		// Only the exact string "1" counts as forced; null, "0" or any other value gives false.
		return "1".equals(force) ? true : false;
	}
	
	/**
	 * @return 根据更新地址获取的html文本内容
	 */
	public String getHtmlContent() {
		return htmlContent;
	}
	
	/**
	 * @return 下载地址
	 */
	public String getD_url() {
		return d_url;
	}

	public void setD_url(String downloadUrl) {
		this.d_url = downloadUrl;
	}

	public void setS_ver(String s_ver) {
		this.s_ver = s_ver;
	}

	public void setUp_info(String up_info) {
		this.up_info = up_info;
	}

	public void setForce(String force) {
		this.force = force;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order must match the read order in UpdateInfoCreator.readFromParcel, because
		// Parcel strings are read back by position.
		parcel.writeString(s_ver);
		parcel.writeString(up_info);
		parcel.writeString(force);
		parcel.writeString(htmlContent);
		parcel.writeString(d_url);
	}

	public static final Creator<HjAppUpdateInfo> CREATOR = new UpdateInfoCreator();

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}
}
