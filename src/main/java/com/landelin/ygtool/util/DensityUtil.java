/*
 * Converts dp values to whole pixels using the screen density.
 */
package com.landelin.ygtool.util;

import android.content.Context;

/**
 * dp与像素换算
 */
public class DensityUtil {

	/**
	 * dp转像素，四舍五入
	 */
	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values: 3dp at density 1.5 is 4.5 + 0.5 =
		// 5 px.
		return (int) (dp * density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}
