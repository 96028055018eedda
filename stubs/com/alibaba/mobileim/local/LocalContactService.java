// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The contact list of one account. Adding a contact answers the requests that user had sent this
 * account, or else sends that user a friend request (into its custom conversation "sysfrdreq").
 */
final class LocalContactService implements IYWContactService {
	private final LocalAccount account;
	private final Map<String, LocalContact> contacts = new LinkedHashMap<String, LocalContact>();

	LocalContactService(LocalAccount account) {
		this.account = account;
	}

	@Override
	public void addContact(String userId, String appKey, String nickName, String message, IWxCallback callback) {
		if (userId == null || userId.length() == 0) {
			LocalIM.error(callback, 1, "user id is empty");
			return;
		}
		LocalContact contact = new LocalContact(userId, nickName, appKey != null ? appKey : account.getAppKey());
		synchronized (LocalIM.LOCK) {
			contacts.put(userId, contact);
		}
		LocalIM.rememberName(userId, nickName);
		if (!userId.equals(account.userId)) {
			LocalConversation mine = account.conversations.custom(LocalIM.FRIEND_REQUESTS, false);
			// answering that user's request adds the contact without asking back
			if (mine == null || !mine.markAnswered(userId)) {
				LocalAccount target = LocalIM.account(userId, appKey);
				LocalMessage request = LocalMessage.request(account.userId, LocalIM.showName(account.userId), message);
				LocalIM.receive(target, target.conversations.custom(LocalIM.FRIEND_REQUESTS, true), request);
			}
		}
		LocalIM.success(callback, contact);
	}

	@Override
	public void delContact(String userId, String appKey, IWxCallback callback) {
		LocalContact removed;
		synchronized (LocalIM.LOCK) {
			removed = userId == null ? null : contacts.remove(userId);
		}
		if (removed != null) {
			LocalIM.success(callback, removed);
		} else {
			LocalIM.success(callback);
		}
	}

	@Override
	public IYWContact getContactProfileInfo(String userId, String appKey) {
		synchronized (LocalIM.LOCK) {
			LocalContact contact = userId == null ? null : contacts.get(userId);
			if (contact != null) {
				return contact;
			}
		}
		return new LocalContact(userId, null, appKey != null ? appKey : account.getAppKey());
	}
}
