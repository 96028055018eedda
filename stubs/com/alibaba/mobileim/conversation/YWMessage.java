// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** One message. Messages are made by YWMessageChannel and filled in when sent. */
public interface YWMessage {
	String getContent();

	int getSubType();

	long getTimeInMillisecond();

	String getAuthorId();

	String getAuthorUserName();

	YWMessageType.SendState getHasSend();

	YWMessageBody getMessageBody();
}
