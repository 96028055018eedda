// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.tribe.YWTribeCreationParam;

import java.util.ArrayList;
import java.util.List;

/** Tribes as one account sees them; the tribes themselves live in LocalIM. */
final class LocalTribeService implements IYWTribeService {
	static final int NO_SUCH_TRIBE = 2;

	private final LocalAccount account;

	LocalTribeService(LocalAccount account) {
		this.account = account;
	}

	@Override
	public void getAllTribesFromServer(IWxCallback callback) {
		List<YWTribe> result = new ArrayList<YWTribe>(LocalIM.tribesOf(account.userId));
		LocalIM.success(callback, result);
	}

	@Override
	public void getMembersFromServer(IWxCallback callback, long tribeId) {
		LocalTribe tribe = LocalIM.tribe(tribeId);
		if (tribe == null) {
			LocalIM.error(callback, NO_SUCH_TRIBE, "no tribe " + tribeId);
			return;
		}
		List<YWTribeMember> members = new ArrayList<YWTribeMember>();
		for (String id : tribe.memberIds()) {
			members.add(new LocalContact(id, null, account.getAppKey()));
		}
		LocalIM.success(callback, members);
	}

	@Override
	public void createTribe(IWxCallback callback, YWTribeCreationParam param) {
		if (param == null) {
			LocalIM.error(callback, 1, "no tribe parameters");
			return;
		}
		List<String> users = param.getUsers() == null ? new ArrayList<String>() : param.getUsers();
		LocalTribe tribe = LocalIM.createTribe(account.userId, param.getTribeName(), param.getNotice(), users);
		LocalIM.tribeNotice(account.userId, tribe, tribe.memberIds());
		LocalIM.success(callback, tribe);
	}

	@Override
	public void inviteMembers(long tribeId, List<IYWContact> contacts, IWxCallback callback) {
		LocalTribe tribe = LocalIM.tribe(tribeId);
		if (tribe == null) {
			LocalIM.error(callback, NO_SUCH_TRIBE, "no tribe " + tribeId);
			return;
		}
		List<String> invited = new ArrayList<String>();
		synchronized (LocalIM.LOCK) {
			if (contacts != null) {
				for (IYWContact contact : contacts) {
					if (contact != null && contact.getUserId() != null && contact.getUserId().length() > 0
							&& tribe.members.add(contact.getUserId())) {
						invited.add(contact.getUserId());
					}
				}
			}
		}
		LocalIM.tribeNotice(account.userId, tribe, invited);
		LocalIM.success(callback);
	}

	@Override
	public void exitFromTribe(IWxCallback callback, long tribeId) {
		LocalTribe tribe = LocalIM.tribe(tribeId);
		boolean left;
		boolean empty;
		synchronized (LocalIM.LOCK) {
			left = tribe != null && tribe.members.remove(account.userId);
			empty = tribe != null && tribe.members.isEmpty();
		}
		if (!left) {
			LocalIM.error(callback, NO_SUCH_TRIBE, "not in tribe " + tribeId);
			return;
		}
		if (empty) {
			LocalIM.dropTribe(tribeId);
		}
		LocalConversation conversation = account.conversations.tribe(tribeId, false);
		if (conversation != null) {
			account.conversations.remove(conversation);
		}
		LocalIM.success(callback);
	}
}
