// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** The contact list of one account. */
public interface IYWContactService {
	/** Removes userId; onSuccess gets the removed contact, or no result when it was not a contact. */
	void delContact(String userId, String appKey, IWxCallback callback);

	/**
	 * Adds userId under nickName and sends it a friend request carrying message (it lands in that
	 * user's custom conversation "sysfrdreq"). onSuccess gets the new contact.
	 */
	void addContact(String userId, String appKey, String nickName, String message, IWxCallback callback);

	/** Never null: a contact, or a profile made from what the IM knows of the user. */
	IYWContact getContactProfileInfo(String userId, String appKey);
}
