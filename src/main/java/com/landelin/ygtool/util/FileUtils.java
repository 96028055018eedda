/*
 * Holds file helpers: an extension check for image names and a check that external storage is
 * mounted.
 */
package com.landelin.ygtool.util;

import android.os.Environment;

import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

	private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

	/**
	 * 按扩展名判断是不是图片（不分大小写）
	 */
	public static boolean isImageFile(String fileName) {
		if (fileName == null) {
			return false;
		}
		// Locale.US lowercasing keeps the comparison free of language-specific case rules, so
		// "PHOTO.JPG" matches ".jpg".
		String name = fileName.toLowerCase(Locale.US);
		for (String suffix : IMAGE_SUFFIXES) {
			// Only the final suffix counts: "a.jpg.txt" is false and a bare ".png" is true.
			if (name.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * SD卡是否已挂载（可读写）
	 */
	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
