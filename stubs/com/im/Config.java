// Stand-in for the IM short-video kit's settings (com.im.Config).
package com.im;

/**
 * CURRENT_TYPE picks the host flavour: 1 is the IM flavour, in which recorded videos are uploaded
 * (0 would be the flavour that reports analytics instead). Debug logging is off.
 */
public class Config {
	public static int CURRENT_TYPE = 1;

	private Config() {
	}

	public static boolean isDebug() {
		return false;
	}
}
