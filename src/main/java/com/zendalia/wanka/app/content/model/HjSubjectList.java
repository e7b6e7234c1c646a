/*
 * Carries one page of subject entries: total_cnt as a String, a long request_id, an int has_more
 * flag, and a list of HjSubjectItem. Each item has eight String fields behind plain getters and
 * setters. Nothing converts is_list or item_cnt into booleans or numbers, so callers interpret
 * those texts themselves.
 */
package com.zendalia.wanka.app.content.model;

import java.util.List;

public class HjSubjectList {
	/**
	 * total_cnt is text while request_id is a long, so a caller that compares or sums totals must
	 * parse total_cnt first and cope with null.
	 */
	private String total_cnt;
	private long request_id;
	/**
	 * Null until setList runs. getList hands back this same reference, not a copy.
	 */
	private List<HjSubjectItem> list = null;
	/**
	 * Defaults to 0 when never set; the class itself attaches no meaning to the value.
	 */
	private int has_more;

	public int getHas_more() {
		return has_more;
	}

	public List<HjSubjectItem> getList() {
		return list;
	}

	public long getRequest_id() {
		return request_id;
	}

	public String getTotal_cnt() {
		return total_cnt;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public void setList(List<HjSubjectItem> list) {
		this.list = list;
	}

	public void setRequest_id(long request_id) {
		this.request_id = request_id;
	}

	public void setTotal_cnt(String total_cnt) {
		this.total_cnt = total_cnt;
	}

	/**
	 * Static nested class, so items can be built without an HjSubjectList around them.
	 */
	public static class HjSubjectItem {
		private String id;
		private String name;
		private String cover;
		private String is_list;
		private String module_type;
		private String module_id;
		private String item_cnt;
		private String desc;		
		public String getCover() {
			return cover;
		}
		public String getDesc() {
			return desc;
		}
		public String getId() {
			return id;
		}
		public String getIs_list() {
			return is_list;
		}
		public String getItem_cnt() {
			return item_cnt;
		}
		public String getModule_id() {
			return module_id;
		}
		public String getModule_type() {
			return module_type;
		}
		public String getName() {
			return name;
		}
		public void setCover(String cover) {
			this.cover = cover;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setIs_list(String is_list) {
			this.is_list = is_list;
		}
		public void setItem_cnt(String item_cnt) {
			this.item_cnt = item_cnt;
		}
		public void setModule_id(String module_id) {
			this.module_id = module_id;
		}
		public void setModule_type(String module_type) {
			this.module_type = module_type;
		}
		public void setName(String name) {
			this.name = name;
		}
	
		/**
		 * Prints the eight fields in declaration order.
		 */
		@Override
		public String toString() {
			return "HjRecommendItem [id=" + id + ", name=" + name + ", cover="
					+ cover + ", is_list=" + is_list + ", module_type="
					+ module_type + ", module_id=" + module_id + ", item_cnt="
					+ item_cnt + ", desc=" + desc + "]";
		}
	}
}
