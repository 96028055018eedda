// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** Kind of a conversation. */
public enum YWConversationType {
	P2P, Tribe, Custom
}
