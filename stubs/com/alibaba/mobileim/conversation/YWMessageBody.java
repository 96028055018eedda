// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** The body of a message. */
public class YWMessageBody {
	protected String content;

	public String getContent() {
		return content;
	}
}
