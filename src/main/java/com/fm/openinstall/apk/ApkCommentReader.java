/*
 * Reads the comment at the end of a zip file such as an APK into a result object that can also
 * carry a status code and message, and saves strings to the private FM_config preferences.
 */
package com.fm.openinstall.apk;

import android.content.Context;

import com.fm.openinstall.model.StatusResult;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * 结果码与信息（网络请求的结果），安装包注释中的附加数据，以及配置的写入
 */
public class ApkCommentReader extends StatusResult {
	private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;
	private static final int END_RECORD_SIZE = 22;

	private byte[] data;

	public ApkCommentReader() {
	}

	public ApkCommentReader(int code, String message) {
		super(code, message);
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * 读取zip(安装包)末尾目录记录中的注释；没有注释时getData()为null
	 */
	public static ApkCommentReader read(FileChannel channel) throws IOException {
		ApkCommentReader result = new ApkCommentReader();
		long size = channel.size();
		// A zip comment is at most 65535 bytes, so the end record and its comment lie within the
		// last 22 + 65535 bytes. A smaller file is read whole, and one under 22 bytes skips the
		// scan, leaving data null.
		int tail = (int) Math.min(size, END_RECORD_SIZE + 0xFFFF);
		ByteBuffer buffer = ByteBuffer.allocate(tail).order(ByteOrder.LITTLE_ENDIAN);
		channel.read(buffer, size - tail);
		// Scans backwards from the last place a record could start and stops at the first
		// signature found.
		for (int i = tail - END_RECORD_SIZE; i >= 0; i--) {
			if (buffer.getInt(i) == END_OF_CENTRAL_DIRECTORY) {
				int length = buffer.getShort(i + 20) & 0xFFFF;
				// A length running past the bytes read leaves data null.
				if (length > 0 && i + END_RECORD_SIZE + length <= tail) {
					result.data = new byte[length];
					for (int j = 0; j < length; j++) {
						result.data[j] = buffer.get(i + END_RECORD_SIZE + j);
					}
				}
				break;
			}
		}
		return result;
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences("FM_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
