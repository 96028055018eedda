// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** A custom conversation's body, such as the system conversation that collects friend requests. */
public class YWCustomConversationBody extends YWConversationBody {
	private final String identity;
	private final String extraData;

	public YWCustomConversationBody(String identity, String extraData) {
		this.identity = identity;
		this.extraData = extraData;
	}

	public String getIdentity() {
		return identity;
	}

	public String getExtraData() {
		return extraData;
	}
}
