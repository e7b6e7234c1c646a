/*
 * Holds one page of image results: the item list plus an int has_more flag.
 */
package com.zendalia.wanka.app.content.model;

import java.util.ArrayList;

public class HjImgList {
	private int has_more; // int 0表示没有更多结果 1表示有更多结果
	/**
	 * Null until the second constructor or setList assigns it, so an instance built with no
	 * arguments has no list to iterate.
	 */
	private ArrayList<HjImgItem> list;

	public HjImgList() {

	}

	public HjImgList(int has_more, ArrayList<HjImgItem> list) {
		this.has_more = has_more;
		this.list = list;
	}

	public int getHas_more() {
		return has_more;
	}

	public ArrayList<HjImgItem> getList() {
		return list;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public void setList(ArrayList<HjImgItem> list) {
		this.list = list;
	}
	
	@Override
	public String toString() {
		return "HjImgList [has_more=" + has_more + ", list=" + list + "]";
	}
}
