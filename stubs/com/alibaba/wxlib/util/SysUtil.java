// Stand-in for the Alibaba wxlib utilities: there is no separate push-service process here.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

/** Process helpers. */
public class SysUtil {
	private static Application application;

	private SysUtil() {
	}

	public static void setApplication(Application app) {
		application = app;
	}

	/** Always false: every process is the app's own, so IM and push are initialised. */
	public static boolean isTCMSServiceProcess(Context context) {
		return false;
	}
}
