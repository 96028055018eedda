// Stand-in for the Alibaba cloud push SDK: registration and account binding are kept in memory and answered on the main looper.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The push channel: registers the device and binds it to an account. Get it from AlibabaSDK.getService. */
public interface CloudPushService {
	void register(Context context, CommonCallback callback);

	/** Binds account (onFailed when it is empty). */
	void bindAccount(String account, CommonCallback callback);

	void unbindAccount(CommonCallback callback);
}
