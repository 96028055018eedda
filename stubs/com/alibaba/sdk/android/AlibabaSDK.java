// Stand-in for the Alibaba cloud push SDK: registration and account binding are kept in memory and answered on the main looper.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Initialises the SDK and hands out its services. Only CloudPushService is served; it is never
 * null. A new application context (a new run or test) starts with an unbound push service.
 */
public class AlibabaSDK {
	private static final LocalPushService push = new LocalPushService();
	private static Context initialised;

	private AlibabaSDK() {
	}

	public static void asyncInit(Context context, final InitResultCallback callback) {
		Context app = context == null ? null : context.getApplicationContext();
		synchronized (AlibabaSDK.class) {
			if (app != initialised) {
				push.reset();
				initialised = app;
			}
		}
		if (callback != null) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T getService(Class<T> type) {
		if (type == CloudPushService.class) {
			return (T) push;
		}
		return null;
	}

	static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	static void succeed(final CommonCallback callback) {
		if (callback != null) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
		}
	}

	static void fail(final CommonCallback callback, final String code, final String message) {
		if (callback != null) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onFailed(code, message);
				}
			});
		}
	}

	/** Keeps whether the device registered and which account it is bound to. */
	private static final class LocalPushService implements CloudPushService {
		private boolean registered;
		private String account;

		synchronized void reset() {
			registered = false;
			account = null;
		}

		@Override
		public void register(Context context, CommonCallback callback) {
			synchronized (this) {
				registered = true;
			}
			succeed(callback);
		}

		@Override
		public void bindAccount(String name, CommonCallback callback) {
			if (name == null || name.length() == 0) {
				fail(callback, "INVALID_ACCOUNT", "account is empty");
				return;
			}
			synchronized (this) {
				account = name;
			}
			succeed(callback);
		}

		@Override
		public void unbindAccount(CommonCallback callback) {
			synchronized (this) {
				account = null;
			}
			succeed(callback);
		}
	}
}
