/*
 * Models a channel list: a request_id string plus a list of HjChannelItem entries. Each entry
 * holds channel_name, api_segment and content_type strings and an int max_photo_num. Values come
 * in only through setters, and nothing here validates or transforms them.
 */
package com.zendalia.wanka.app.content.model;

import java.util.List;

/**
 * 频道信息
 */
public class HjNavigationbarType {

	private String request_id;
	/**
	 * Null until setChannel runs. The caller's list reference is stored as given, so later changes
	 * to that list show through getChannel.
	 */
	private List<HjChannelItem> channel;

	public List<HjChannelItem> getChannel() {
		return channel;
	}

	public String getRequest_id() {
		return request_id;
	}

	public void setChannel(List<HjChannelItem> channel) {
		this.channel = channel;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public static class HjChannelItem {
		private String channel_name;
		private String api_segment;
		private String content_type;
		/**
		 * A primitive int, so an entry whose value was never set reports 0 rather than null.
		 */
		private int max_photo_num;

		public String getApi_segment() {
			return api_segment;
		}

		public String getChannel_name() {
			return channel_name;
		}

		public String getContent_type() {
			return content_type;
		}

		public int getMax_photo_num() {
			return max_photo_num;
		}

		public void setApi_segment(String api_segment) {
			this.api_segment = api_segment;
		}

		public void setChannel_name(String channel_name) {
			this.channel_name = channel_name;
		}

		public void setContent_type(String content_type) {
			this.content_type = content_type;
		}

		public void setMax_photo_num(int max_photo_num) {
			this.max_photo_num = max_photo_num;
		}

		@Override
		public String toString() {
			return "HjChannelItem [channel_name=" + channel_name
					+ ", api_segment=" + api_segment + ", content_type="
					+ content_type + ", max_photo_num=" + max_photo_num + "]";
		}
	}
}
