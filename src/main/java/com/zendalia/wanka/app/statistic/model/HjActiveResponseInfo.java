/*
 * Plain holder for a long time value and a string payload, each read and written through its own
 * getter and setter.
 */
package com.zendalia.wanka.app.statistic.model;

public class HjActiveResponseInfo {
    //服务器返回的时间
	private long stime;
	//服务器返回的数据
	private String succ;
	public long getStime() {
		return stime;
	}
	public String getSucc() {
		return succ;
	}
	public void setStime(long stime) {
		this.stime = stime;
	}
	public void setSucc(String succ) {
		this.succ = succ;
	}
	
}
