// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The conversations of one account. */
final class LocalConversationService implements IYWConversationService, YWConversationCreater {
	final LocalAccount account;
	private final List<LocalConversation> conversations = new ArrayList<LocalConversation>();
	private final List<IYWConversationListener> listeners = new CopyOnWriteArrayList<IYWConversationListener>();
	private final List<IYWP2PPushListener> pushListeners = new CopyOnWriteArrayList<IYWP2PPushListener>();

	LocalConversationService(LocalAccount account) {
		this.account = account;
	}

	private LocalConversation find(YWConversationType type, String id) {
		synchronized (LocalIM.LOCK) {
			for (LocalConversation conversation : conversations) {
				if (conversation.type == type && conversation.id.equals(id)) {
					return conversation;
				}
			}
			return null;
		}
	}

	private LocalConversation findOrMake(YWConversationType type, String id, long tribeId, LocalTribe tribe,
			boolean create) {
		LocalConversation conversation;
		synchronized (LocalIM.LOCK) {
			conversation = find(type, id);
			if (conversation != null || !create) {
				return conversation;
			}
			conversation = new LocalConversation(this, type, id, tribeId, tribe);
			conversations.add(conversation);
		}
		changed();
		return conversation;
	}

	LocalConversation p2p(String userId, boolean create) {
		return userId == null ? null : findOrMake(YWConversationType.P2P, userId, 0, null, create);
	}

	/** The conversation of a tribe that exists; null for an unknown tribe. */
	LocalConversation tribe(long tribeId, boolean create) {
		LocalTribe tribe = LocalIM.tribe(tribeId);
		if (tribe == null) {
			return find(YWConversationType.Tribe, String.valueOf(tribeId));
		}
		return findOrMake(YWConversationType.Tribe, String.valueOf(tribeId), tribeId, tribe, create);
	}

	LocalConversation custom(String conversationId, boolean create) {
		return conversationId == null ? null
				: findOrMake(YWConversationType.Custom, conversationId, 0, null, create);
	}

	/** Posts onItemUpdated to every conversation listener. */
	void changed() {
		for (final IYWConversationListener listener : listeners) {
			LocalIM.post(new Runnable() {
				@Override
				public void run() {
					listener.onItemUpdated();
				}
			});
		}
	}

	/** Posts a one-to-one message that arrived on conversation to every push listener. */
	void pushed(final LocalConversation conversation, final YWMessage message) {
		if (!(conversation.getConversationBody() instanceof YWP2PConversationBody)) {
			return;
		}
		for (final IYWP2PPushListener listener : pushListeners) {
			LocalIM.post(new Runnable() {
				@Override
				public void run() {
					listener.onPushMessage(((YWP2PConversationBody) conversation.getConversationBody()).getContact(),
							Collections.singletonList(message));
				}
			});
		}
	}

	void remove(LocalConversation conversation) {
		boolean removed;
		synchronized (LocalIM.LOCK) {
			removed = conversations.remove(conversation);
		}
		if (removed) {
			changed();
		}
	}

	@Override
	public YWConversationCreater getConversationCreater() {
		return this;
	}

	@Override
	public YWConversation createConversationIfNotExist(String userId) {
		return p2p(userId, true);
	}

	@Override
	public YWConversation getConversation(String conversationId) {
		if (conversationId == null) {
			return null;
		}
		LocalConversation conversation = find(YWConversationType.P2P, conversationId);
		return conversation != null ? conversation : find(YWConversationType.Custom, conversationId);
	}

	@Override
	public YWConversation getConversation(long tribeId) {
		return find(YWConversationType.Tribe, String.valueOf(tribeId));
	}

	@Override
	public YWConversation getConversationByUserId(String userId) {
		return userId == null ? null : find(YWConversationType.P2P, userId);
	}

	@Override
	public YWConversation getCustomConversationByConversationId(String conversationId) {
		return conversationId == null ? null : find(YWConversationType.Custom, conversationId);
	}

	@Override
	public List<YWConversation> getConversationList() {
		List<LocalConversation> sorted;
		synchronized (LocalIM.LOCK) {
			sorted = new ArrayList<LocalConversation>(conversations);
		}
		Collections.sort(sorted, new Comparator<LocalConversation>() {
			@Override
			public int compare(LocalConversation a, LocalConversation b) {
				return a.lastActivity < b.lastActivity ? 1 : a.lastActivity > b.lastActivity ? -1 : 0;
			}
		});
		return new ArrayList<YWConversation>(sorted);
	}

	@Override
	public void markReaded(YWConversation conversation) {
		if (conversation instanceof LocalConversation) {
			((LocalConversation) conversation).markRead();
		}
	}

	@Override
	public void deleteConversation(YWConversation conversation) {
		if (conversation instanceof LocalConversation) {
			remove((LocalConversation) conversation);
		}
	}

	@Override
	public void addConversationListener(IYWConversationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeConversationListener(IYWConversationListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void addP2PPushListener(IYWP2PPushListener listener) {
		if (listener != null && !pushListeners.contains(listener)) {
			pushListeners.add(listener);
		}
	}

	@Override
	public void removeP2PPushListener(IYWP2PPushListener listener) {
		pushListeners.remove(listener);
	}
}
