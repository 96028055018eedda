// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** What a conversation is with; see the subclasses. */
public abstract class YWConversationBody {
}
