// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.conversation.YWConversation;

/** Every stand-in conversation is one, so a list row may cast any conversation to it. */
public abstract class CustomViewConversation extends YWConversation {
	protected CustomViewConversation() {
	}

	/** The other user's or the tribe's name; empty for custom conversations. */
	public abstract String getConversationName();

	/** The newest message's content, or "". */
	public abstract String getLatestContent();
}
