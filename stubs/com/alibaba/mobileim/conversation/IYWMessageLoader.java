// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

/**
 * Reads the messages of one conversation. loadMessage returns a live list (oldest first) that
 * loadMoreMessage extends with older messages and that new messages are appended to.
 */
public interface IYWMessageLoader {
	List<YWMessage> loadMessage(int count, IWxCallback callback);

	void loadMoreMessage(IWxCallback callback);

	void deleteMessage(YWMessage message);

	void deleteAllMessage();

	void addMessageListener(IYWMessageListener listener);

	void removeMessageListener(IYWMessageListener listener);
}
