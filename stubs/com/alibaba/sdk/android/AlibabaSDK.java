// Stand-in for the Alibaba cloud push SDK: registration and account binding are answered on the main looper.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Initialises the SDK and hands out its services. Only CloudPushService is served; it is never
 * null.
 */
public class AlibabaSDK {
	private static final LocalPushService push = new LocalPushService();

	private AlibabaSDK() {
	}

	public static void asyncInit(Context context, final InitResultCallback callback) {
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

	/** Answers registration and account binding; an empty account name fails. */
	private static final class LocalPushService implements CloudPushService {
		@Override
		public void register(Context context, CommonCallback callback) {
			succeed(callback);
		}

		@Override
		public void bindAccount(String name, CommonCallback callback) {
			if (name == null || name.length() == 0) {
				fail(callback, "INVALID_ACCOUNT", "account is empty");
				return;
			}
			succeed(callback);
		}

		@Override
		public void unbindAccount(CommonCallback callback) {
			succeed(callback);
		}
	}
}
