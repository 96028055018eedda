/*
 * Waits for the async SDK init started in ApplicationEx.initSdk, and only on success registers
 * cloud push with the stored context.
 */
package com.landelin.ygtool;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.callback.InitResultCallback;

class SdkInitCallback implements InitResultCallback {
		final ApplicationEx app;
		final Context context;
		
		SdkInitCallback(ApplicationEx app, Context context) {
			this.app = app;
			this.context = context;
		}

		@Override
		public void onSuccess() {
			Log.d("ApplicationEx", "init onesdk success");
			app.registerCloudPush(context);
		}

		@Override
		public void onFailure(int code, String msg) {
			// On failure push is never registered; only the message is logged and the code is
			// dropped.
			Log.e("ApplicationEx", "init onesdk failed : " + msg);
		}
	}
