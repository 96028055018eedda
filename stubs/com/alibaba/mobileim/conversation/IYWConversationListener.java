// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** Told when any conversation of the account changes (new message, read, deleted). */
public interface IYWConversationListener {
	void onItemUpdated();
}
