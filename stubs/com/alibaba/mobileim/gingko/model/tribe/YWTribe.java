// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.gingko.model.tribe;

/** A tribe (chat group). */
public interface YWTribe {
	long getTribeId();

	String getTribeName();

	String getTribeIcon();
}
