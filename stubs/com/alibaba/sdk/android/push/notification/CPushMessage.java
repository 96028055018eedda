// Stand-in for the Alibaba cloud push SDK: registration and account binding are kept in memory and answered on the main looper.
package com.alibaba.sdk.android.push.notification;

/** A push message (not a notification): id, app id, title and content. */
public class CPushMessage {
	private String messageId;
	private String appId;
	private String title;
	private String content;

	public CPushMessage() {
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
