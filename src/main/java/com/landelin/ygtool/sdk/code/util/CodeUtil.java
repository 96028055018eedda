/*
 * Turns text into a QR code bitmap with ZXing. The encoder returns a BitMatrix; set cells become
 * black pixels and clear cells white. They are copied row by row into an ARGB_8888 bitmap.
 */
package com.landelin.ygtool.sdk.code.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class CodeUtil {

	/** 二维码图片的边长（像素） */
	private static final int QR_SIZE = 400;

	/**
	 * 把文字编码成二维码（UTF-8，边距1格），黑码白底，400×400
	 */
	public static Bitmap CreateTwoDCode(String content) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Level M lets a code still decode with about 15% of it damaged.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
		hints.put(EncodeHintType.MARGIN, 1);
		// Null content is encoded as an empty string instead of reaching the writer.
		BitMatrix matrix = new QRCodeWriter().encode(content == null ? "" : content, BarcodeFormat.QR_CODE,
				QR_SIZE, QR_SIZE, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Row-major index: pixel (x, y) is at y * width + x, so (3, 2) in a 400-wide image is
			// index 803.
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
