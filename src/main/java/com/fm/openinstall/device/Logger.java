/*
 * Wraps Log.i and Log.e, using TAG when no tag is given. Nothing is printed until some caller sets
 * the static debug flag.
 */
package com.fm.openinstall.device;

import android.util.Log;

/**
 * 日志：debug为true时才输出
 */
public final class Logger {
	public static boolean debug = false;
	private static final String TAG = "OpenInstall";

	public static void info(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, "" + msg);
		}
	}

	public static void error(String msg) {
		error(TAG, msg);
	}

	public static void error(String tag, String msg) {
		if (debug) {
			Log.e(tag, "" + msg);
		}
	}
}
