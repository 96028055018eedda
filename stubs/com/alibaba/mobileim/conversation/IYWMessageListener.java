// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** Told when a conversation gets a new message or a message changes. */
public interface IYWMessageListener {
	void onItemComing();

	void onItemUpdated();

	void onInputStatus(byte status);
}
