// Stand-in for the Taobao video SDK (com.taobao.av): the recorder manager; records nothing.
package com.taobao.av.logic.manage;

/** Holds no recorder; destroy() has nothing to release. */
public class TBAVRecorderManager {
	public void destroy() {
	}
}
