// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

/**
 * Told of the one-to-one messages a logged-in account receives, transparent ones (call signalling)
 * included, on the main looper. Add it with IYWConversationService.addP2PPushListener.
 */
public interface IYWP2PPushListener {
	void onPushMessage(IYWContact contact, List<YWMessage> messages);
}
