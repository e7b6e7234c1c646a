/*
 * Pairs an app id with a package name as two String fields behind plain getters and setters. Both
 * fields start null.
 */
package com.zendalia.wanka.app.content.model;

public class HjLocalAppInfo {
	private String app_id;//应用id
	private String app_pName;//应用package
	
	public String getApp_id() {
		return app_id;
	}
	public String getApp_pName() {
		return app_pName;
	}
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}
	public void setApp_pName(String app_pName) {
		this.app_pName = app_pName;
	}
	
}
