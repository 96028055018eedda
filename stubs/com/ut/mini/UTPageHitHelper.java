// Stand-in for the UT analytics SDK (com.ut.mini): page analytics; records nothing.
package com.ut.mini;

import android.app.Activity;

public class UTPageHitHelper {
	private static final UTPageHitHelper INSTANCE = new UTPageHitHelper();

	private UTPageHitHelper() {
	}

	public static UTPageHitHelper getInstance() {
		return INSTANCE;
	}

	public void pageAppear(Activity activity) {
	}

	public void pageDisAppear(Activity activity) {
	}
}
