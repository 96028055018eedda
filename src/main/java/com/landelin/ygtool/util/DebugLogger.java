package com.landelin.ygtool.util;

import android.util.Log;

/**
 * 调试日志，只写Logcat，不写文件
 */
public class DebugLogger {

	/**
	 * Writes at Log.d level; a null msg is logged as the text "null".
	 */
	public static void error(String tag, String msg) {
		Log.d(tag, "" + msg);
	}
}
