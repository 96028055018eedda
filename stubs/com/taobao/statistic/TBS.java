// Stand-in for the Taobao statistics SDK (com.taobao.statistic): records nothing.
package com.taobao.statistic;

import java.util.Properties;

public class TBS {
	private TBS() {
	}

	/** Click counting; a no-op. */
	public static class Adv {
		public static void ctrlClicked(String page, CT type, String name) {
		}
	}

	/** Custom events; a no-op. */
	public static class Ext {
		public static void commitEvent(String eventId, Properties properties) {
		}
	}
}
