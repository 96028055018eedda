/*
 * Shows short toasts, optionally cut off after a given number of milliseconds.
 */
package com.landelin.ygtool.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast提示；带毫秒数的方法按给定时长显示
 */
public class ToastUtil {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	public static void showToast(Context context, String msg, int duration) {
		// Above 2000 ms the long length is requested so the toast does not vanish before the timer
		// does.
		final Toast toast = Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		// The cancel is posted on the main looper after duration ms: 1500 shows a short toast and
		// hides it at 1.5 s. A duration of 0 or less leaves the system length.
		if (duration > 0) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					toast.cancel();
				}
			}, duration);
		}
	}

	public static void showToast(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}
}
