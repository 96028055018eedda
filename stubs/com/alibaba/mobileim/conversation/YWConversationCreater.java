// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** Makes one-to-one conversations. */
public interface YWConversationCreater {
	YWConversation createConversationIfNotExist(String userId);
}
