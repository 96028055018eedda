/*
 * Logs the result of push registration, which ApplicationEx.registerCloudPush starts once the SDK
 * is ready.
 */
package com.landelin.ygtool;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

class CloudPushCallback implements CommonCallback {
	final ApplicationEx app;

	CloudPushCallback(ApplicationEx app) {
		this.app = app;
	}

	@Override
	public void onSuccess() {
		Log.d("ApplicationEx", "init cloudchannel success");
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {
		// Both the error code and the message go to the debug log; nothing is retried.
		Log.d("ApplicationEx", "init cloudchannel failerr:" + errorCode + " - " + "message:" + errorMessage);
	}
}
