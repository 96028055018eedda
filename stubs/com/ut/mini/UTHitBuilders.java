// Stand-in for the UT analytics SDK (com.ut.mini): builds the fields of a custom analytics event.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {
	private UTHitBuilders() {
	}

	/** A custom event's fields, gathered into the map that build() returns. */
	public static class UTCustomHitBuilder {
		private final Map<String, String> fields = new HashMap<String, String>();

		public UTCustomHitBuilder(String eventLabel) {
			fields.put("event", eventLabel);
		}

		public UTCustomHitBuilder setDurationOnEvent(long duration) {
			fields.put("duration", String.valueOf(duration));
			return this;
		}

		public UTCustomHitBuilder setEventPage(String page) {
			fields.put("page", page);
			return this;
		}

		public UTCustomHitBuilder setProperty(String key, String value) {
			fields.put(key, value);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(fields);
		}
	}
}
