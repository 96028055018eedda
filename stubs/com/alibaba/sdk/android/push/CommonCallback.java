// Stand-in for the Alibaba cloud push SDK: registration and account binding are kept in memory and answered on the main looper.
package com.alibaba.sdk.android.push;

/** Result of a push call. */
public interface CommonCallback {
	void onSuccess();

	void onFailed(String errorCode, String errorMessage);
}
