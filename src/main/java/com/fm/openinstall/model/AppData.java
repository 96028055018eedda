/*
 * Serializable carrier of two strings, channel and data, with plain accessors and a toString
 * showing both. A new instance has both null.
 */
package com.fm.openinstall.model;

import java.io.Serializable;

/**
 * 安装时携带的渠道与数据
 */
public class AppData implements Serializable {
	private String channel;
	private String data;

	public AppData() {
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "AppData{channel='" + channel + "', data='" + data + "'}";
	}
}
