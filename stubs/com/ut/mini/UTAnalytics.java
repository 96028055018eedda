// Stand-in for the UT analytics SDK (com.ut.mini): records nothing.
package com.ut.mini;

import java.util.Map;

/** The analytics entry point; its tracker drops every hit. */
public class UTAnalytics {
	private static final UTAnalytics INSTANCE = new UTAnalytics();
	private final Tracker tracker = new Tracker();

	private UTAnalytics() {
	}

	public static UTAnalytics getInstance() {
		return INSTANCE;
	}

	public Tracker getDefaultTracker() {
		return tracker;
	}

	/** Sends hits; here a no-op. */
	public static class Tracker {
		public void send(Map<String, String> hit) {
		}
	}
}
