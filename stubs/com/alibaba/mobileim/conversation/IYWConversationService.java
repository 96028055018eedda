// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;

import java.util.List;

/** The conversations of one account. Lookups answer null when there is no such conversation. */
public interface IYWConversationService {
	YWConversationCreater getConversationCreater();

	/** By conversation id: a one-to-one conversation's id is the other user's id. */
	YWConversation getConversation(String conversationId);

	/** The conversation of a tribe (group). */
	YWConversation getConversation(long tribeId);

	YWConversation getConversationByUserId(String userId);

	YWConversation getCustomConversationByConversationId(String conversationId);

	/** A copy of the list, newest activity first. */
	List<YWConversation> getConversationList();

	void markReaded(YWConversation conversation);

	void deleteConversation(YWConversation conversation);

	void addConversationListener(IYWConversationListener listener);

	void removeConversationListener(IYWConversationListener listener);

	/** Told of each one-to-one message this account receives while logged in. */
	void addP2PPushListener(IYWP2PPushListener listener);

	void removeP2PPushListener(IYWP2PPushListener listener);
}
