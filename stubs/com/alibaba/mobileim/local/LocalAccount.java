// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.tribe.IYWTribeService;

/** One user's IM state: login, conversations, contacts, tribes. */
public final class LocalAccount {
	final String userId;
	private final String appKey;
	private boolean loggedIn;
	private String loginUserId = "";
	private boolean notificationEnabled = true;
	final LocalConversationService conversations;
	final LocalContactService contacts;
	final LocalTribeService tribes;

	LocalAccount(String userId, String appKey) {
		this.userId = userId;
		this.appKey = appKey == null ? "" : appKey;
		this.conversations = new LocalConversationService(this);
		this.contacts = new LocalContactService(this);
		this.tribes = new LocalTribeService(this);
	}

	public String getAppKey() {
		return appKey;
	}

	public synchronized String getLoginUserId() {
		return loggedIn ? loginUserId : "";
	}

	public synchronized boolean isLoggedIn() {
		return loggedIn;
	}

	public synchronized void login(String uid) {
		loggedIn = true;
		loginUserId = uid;
	}

	public synchronized void logout() {
		loggedIn = false;
		loginUserId = "";
	}

	public synchronized boolean isNotificationEnabled() {
		return notificationEnabled;
	}

	public synchronized void setNotificationEnabled(boolean enabled) {
		notificationEnabled = enabled;
	}

	public IYWConversationService getConversationService() {
		return conversations;
	}

	public IYWContactService getContactService() {
		return contacts;
	}

	public IYWTribeService getTribeService() {
		return tribes;
	}
}
