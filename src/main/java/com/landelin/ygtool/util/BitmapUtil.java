/*
 * Decodes local image files at a reduced power-of-two sample size, and writes bitmaps out as JPEG
 * files under a size limit, logging failures through FileLogger. Both methods are static and keep
 * no state.
 */
package com.landelin.ygtool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码与压缩
 */
public class BitmapUtil {

	private static final String TAG = "BitmapUtil";
	/** 解码时长边的上限（像素） */
	private static final int MAX_SIDE = 1280;

	/**
	 * 按长边不超过1280像素的采样率解码本地图片（可带file://前缀）；读不到时返回null
	 */
	public static Bitmap decodeSampledBitmap(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		if (path.startsWith("file://")) {
			path = path.substring(7);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass that fills outWidth and outHeight without decoding pixels. An
		// unreadable file leaves them non-positive, so sample stays 1 and the real decode below
		// returns null and logs.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (options.outWidth > 0 && options.outHeight > 0) {
			int longSide = Math.max(options.outWidth, options.outHeight);
			// Doubles the sample while one more halving would still leave the long side at 1280 or
			// more. For example, with 4000 px, 4000/2=2000 ≥1280 gives 2, then 4000/4=1000 stops,
			// so the image decodes at about 2000 px.
			while (longSide / (sample * 2) >= MAX_SIDE) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			FileLogger.error(TAG, "无法解码图片：" + path);
		}
		return bitmap;
	}

	/**
	 * 把图片以JPEG压缩到不超过maxKB写入outPath（先降质量，不够再缩小尺寸），返回outPath；
	 * bitmap为null或写入失败时返回null
	 */
	public static String saveCompressedBitmap(String outPath, Bitmap bitmap, int maxKB) {
		if (bitmap == null || TextUtils.isEmpty(outPath)) {
			FileLogger.error(TAG, "没有可保存的图片：" + outPath);
			return null;
		}
		// A maxKB of zero or less means no limit, so only the first pass at quality 90 runs.
		long limit = maxKB > 0 ? maxKB * 1024L : Long.MAX_VALUE;
		Bitmap current = bitmap;
		byte[] data = compress(current, 90);
		int quality = 90;
		// Quality falls 90, 80 and so on, down to 30 at most, stopping at the first result within
		// the limit.
		while (data.length > limit && quality > 30) {
			quality -= 10;
			data = compress(current, quality);
		}
		// 质量降到底还是太大，就按比例缩小尺寸
		while (data.length > limit && current.getWidth() > 64 && current.getHeight() > 64) {
			// Each step keeps three quarters of each side at the last quality tried: 1000x800
			// becomes 750x600, then 562x450. It stops once either side is 64 px or less, so the
			// data can still exceed the limit.
			Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() * 3 / 4,
					current.getHeight() * 3 / 4, true);
			// Intermediate copies are recycled, but the caller's bitmap never is.
			if (current != bitmap) {
				current.recycle();
			}
			current = smaller;
			data = compress(current, quality);
		}
		if (current != bitmap) {
			current.recycle();
		}
		File file = new File(outPath);
		File parent = file.getParentFile();
		// Creates missing parent folders; if that fails, the FileOutputStream below throws an
		// IOException and null is returned.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
			// Returns the absolute form of outPath.
			return file.getAbsolutePath();
		} catch (IOException e) {
			FileLogger.error(TAG, "保存图片失败：" + outPath + " " + e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	private static byte[] compress(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}
}
