// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

/** A one-to-one conversation's body: the other user. */
public class YWP2PConversationBody extends YWConversationBody {
	private final IYWContact contact;

	public YWP2PConversationBody(IYWContact contact) {
		this.contact = contact;
	}

	public IYWContact getContact() {
		return contact;
	}
}
