// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.gingko.model.tribe;

/** Kind of tribe. */
public enum YWTribeType {
	CHATTING_GROUP
}
