// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.local.LocalAccount;
import com.alibaba.mobileim.local.LocalIM;
import com.alibaba.mobileim.login.IYWLoginService;

/** The IM core of one account: its login state and conversations. */
public class YWIMCore {
	private final LocalAccount account;
	private final IYWLoginService loginService = new IYWLoginService() {
		@Override
		public void login(YWLoginParam param, IWxCallback callback) {
			if (param == null || param.userId == null || param.userId.length() == 0) {
				LocalIM.error(callback, 1, "user id is empty");
				return;
			}
			account.login(param.userId);
			LocalIM.success(callback);
		}

		@Override
		public void logout(IWxCallback callback) {
			account.logout();
			LocalIM.success(callback);
		}
	};

	YWIMCore(LocalAccount account) {
		this.account = account;
	}

	public IYWConversationService getConversationService() {
		return account.getConversationService();
	}

	/** The logged-in user id, or "" before login and after logout. */
	public String getLoginUserId() {
		return account.getLoginUserId();
	}

	public String getAppKey() {
		return account.getAppKey();
	}

	public IYWLoginService getLoginService() {
		return loginService;
	}
}
