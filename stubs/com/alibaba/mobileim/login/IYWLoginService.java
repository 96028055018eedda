// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

/** Logs an account in and out. Results come back on the main looper. */
public interface IYWLoginService {
	/** onError when the param or its user id is empty; otherwise onSuccess. */
	void login(YWLoginParam param, IWxCallback callback);

	void logout(IWxCallback callback);
}
