// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** One conversation of an account. */
public abstract class YWConversation {
	protected YWConversation() {
	}

	public abstract YWConversationBody getConversationBody();

	public abstract YWConversationType getConversationType();

	/** The newest message, or null when there is none. */
	public abstract YWMessage getLastestMessage();

	public abstract int getUnreadCount();

	public abstract IYWMessageLoader getMessageLoader();

	public abstract IYWMessageSender getMessageSender();
}
