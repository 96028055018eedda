// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.local.LocalAccount;
import com.alibaba.mobileim.local.LocalIM;
import com.alibaba.mobileim.tribe.IYWTribeService;

/** Everything the app reaches of one user's IM. Get one with YWAPI.getIMKitInstance. */
public class YWIMKit {
	/** Action of the intents that open a chat; the stand-in has no chat screen of its own. */
	static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";

	final LocalAccount account;
	private final YWIMCore core;

	YWIMKit(LocalAccount account) {
		this.account = account;
		this.core = new YWIMCore(account);
	}

	/** An intent for the chat with userId (extras "userId", "appKey"). */
	public Intent getChattingActivityIntent(String userId, String appKey) {
		Intent intent = chatIntent();
		intent.putExtra("userId", userId);
		intent.putExtra("appKey", appKey);
		return intent;
	}

	/** An intent for the chat of a tribe (extra "tribeId"). */
	public Intent getTribeChattingActivityIntent(long tribeId) {
		Intent intent = chatIntent();
		intent.putExtra("tribeId", tribeId);
		return intent;
	}

	private Intent chatIntent() {
		Intent intent = new Intent(ACTION_CHATTING);
		Application app = LocalIM.getApplication();
		if (app != null) {
			intent.setPackage(app.getPackageName());
		}
		return intent;
	}

	public IYWContactService getContactService() {
		return account.getContactService();
	}

	public IYWConversationService getConversationService() {
		return account.getConversationService();
	}

	public YWIMCore getIMCore() {
		return core;
	}

	public IYWTribeService getTribeService() {
		return account.getTribeService();
	}

	/** Whether incoming messages of a logged-in account raise a notification (default true). */
	public void setEnableNotification(boolean enable) {
		account.setNotificationEnabled(enable);
	}
}
