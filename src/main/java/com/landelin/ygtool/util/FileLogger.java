/*
 * Logs to Logcat and appends each line to a per-day file in StoragePaths.LOG_DIR. Every public
 * method goes through write, which is synchronized so lines from different threads do not mix
 * within the file.
 */
package com.landelin.ygtool.util;

import android.util.Log;

import com.landelin.ygtool.api.StoragePaths;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：写入Logcat，并追加到LOG_DIR下当天的日志文件
 */
public class FileLogger {

	public static void error(String tag, String msg) {
		// "" + msg turns a null msg into the text "null" before it reaches Log.
		Log.e(tag, "" + msg);
		write("E", tag, msg);
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, "" + msg);
		write("I", tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, "" + msg);
		write("D", tag, msg);
	}

	private static synchronized void write(String level, String tag, String msg) {
		File dir = new File(StoragePaths.LOG_DIR);
		// No directory is created here; if LOG_DIR does not already exist, the message goes to
		// Logcat only.
		if (!dir.isDirectory()) {
			return;
		}
		Date now = new Date();
		// The file name uses the same moment as the line's time, so a line written just after
		// midnight goes to the new day's file, named yyyyMMdd.log.
		File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
		try {
			FileWriter writer = new FileWriter(file, true);
			try {
				// Each line reads like "HH:mm:ss.SSS E/tag: msg"; a null msg is written as "null".
				writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag
						+ ": " + msg + "\n");
			} finally {
				// The writer is closed in finally so a failed write does not leave the file handle
				// open; any I/O error is then dropped silently.
				writer.close();
			}
		} catch (Exception ignored) {
		}
	}
}
