// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** Message state constants. */
public class YWMessageType {
	/** init: made, not sent (received messages stay here); sended: sent. */
	public enum SendState {
		init, sending, sended, failed
	}
}
