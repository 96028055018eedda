/*
 * Handles the result of unbinding the push account at logout, and clears the stored account name
 * only when it succeeds.
 */
package com.landelin.ygtool;

import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CommonCallback;
import com.landelin.ygtool.util.FileLogger;

final class UnbindCallback implements CommonCallback {
	@Override
	public void onSuccess() {
		FileLogger.error("unbindAccount", "onSuccess");
		// Mode 0 is private to the app. commit writes synchronously, so the name is gone before
		// the method returns.
		SharedPreferences.Editor editor = ApplicationEx.getAppContext().getSharedPreferences("account", 0).edit();
		editor.remove("accountName");
		editor.commit();
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {
		FileLogger.error("unbindAccount", "onFailed");
	}
}
