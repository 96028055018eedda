// Stand-in for the Testin crash-reporting SDK: reports nothing.
package com.testin.agent;

import android.content.Context;

/** Crash reporting; no-ops. */
public class TestinAgent {
	private TestinAgent() {
	}

	public static void init(Context context, String appKey, String channel) {
	}

	public static void setUserInfo(String userInfo) {
	}
}
