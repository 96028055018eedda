// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.local.LocalMessage;

/** Makes messages to send. */
public class YWMessageChannel {
	private YWMessageChannel() {
	}

	public static YWMessage createCustomMessage(YWCustomMessageBody body) {
		return new LocalMessage(body, false);
	}

	/** A custom message for a tribe; sent on a conversation whose id is a tribe id it reaches the tribe. */
	public static YWMessage createTribeCustomMessage(YWCustomMessageBody body) {
		return new LocalMessage(body, true);
	}
}
