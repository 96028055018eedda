// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.local.LocalAccount;
import com.alibaba.mobileim.local.LocalIM;
import com.alibaba.mobileim.tribe.IYWTribeService;

/** Everything the app reaches of one user's IM. Get one with YWAPI.getIMKitInstance. */
public class YWIMKit {
	final LocalAccount account;
	private final YWIMCore core;

	YWIMKit(LocalAccount account) {
		this.account = account;
		this.core = new YWIMCore(account);
	}

	/** An intent for the chat with userId (extras "userId", "appKey"): the stand-in's chat screen, LocalChatActivity. */
	public Intent getChattingActivityIntent(String userId, String appKey) {
		Intent intent = LocalIM.chatIntent(account);
		intent.putExtra("userId", userId);
		intent.putExtra("appKey", appKey);
		return intent;
	}

	/** An intent for the chat of a tribe (extra "tribeId"). */
	public Intent getTribeChattingActivityIntent(long tribeId) {
		Intent intent = LocalIM.chatIntent(account);
		intent.putExtra("tribeId", tribeId);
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
