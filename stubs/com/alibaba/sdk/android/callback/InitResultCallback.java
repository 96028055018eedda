// Stand-in for the Alibaba cloud push SDK: registration and account binding are kept in memory and answered on the main looper.
package com.alibaba.sdk.android.callback;

/** Result of AlibabaSDK.asyncInit. */
public interface InitResultCallback {
	void onSuccess();

	void onFailure(int code, String message);
}
