// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

/**
 * Customises the notification shown for an incoming message. Subclasses override what they need;
 * these are the defaults.
 */
public class IMNotification {
	protected final Pointcut pointcut;

	public IMNotification(Pointcut pointcut) {
		this.pointcut = pointcut;
	}

	public String getAppName() {
		return "";
	}

	/** 0 means the system's chat icon. */
	public int getNotificationIconResID() {
		return 0;
	}

	public int getNotificationSoundResId() {
		return 0;
	}

	/** True: no notification is shown for this message. */
	public boolean needQuiet(YWConversation conversation, YWMessage message) {
		return false;
	}

	public boolean needVibrator(YWConversation conversation, YWMessage message) {
		return true;
	}

	public boolean needSound(YWConversation conversation, YWMessage message) {
		return true;
	}

	/** The notification text; null means the message's content. */
	public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int unreadCount,
			IMSmilyCache smilyCache) {
		return null;
	}

	/** What a tap on the notification opens; null means nothing. */
	public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unreadCount) {
		return null;
	}

	public String getTicker(YWConversation conversation, YWMessage message, int unreadCount) {
		return null;
	}
}
