// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** Sends messages into one conversation. */
public interface IYWMessageSender {
	void sendMessage(YWMessage message, long timeout, IWxCallback callback);
}
