package com.landelin.ygtool.util;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetworkChecker {

	public static boolean isNetworkAvailable(Context context) {
		// A null context gives false instead of reaching NetworkUtil.
		return context != null && NetworkUtil.isConnected(context);
	}
}
