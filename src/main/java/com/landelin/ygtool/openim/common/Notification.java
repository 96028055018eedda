/*
 * Thin wrapper that shows the given text as a short Toast; call it from the main thread.
 */
package com.landelin.ygtool.openim.common;

import android.content.Context;
import android.widget.Toast;

/**
 * IM相关界面的提示
 */
public class Notification {

	/**
	 * 短时间显示一条提示
	 */
	public static void showToastMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
