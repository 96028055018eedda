// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.IYWMessageLoader;
import com.alibaba.mobileim.conversation.IYWMessageSender;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.presenter.conversation.CustomViewConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One conversation: its messages (oldest first), unread count, loader and sender. id is the other
 * user's id (P2P), the tribe id as text (Tribe) or the custom id (Custom).
 */
final class LocalConversation extends CustomViewConversation {
	final LocalConversationService service;
	final YWConversationType type;
	final String id;
	final long tribeId;
	private final YWConversationBody body;
	private final List<YWMessage> messages = new ArrayList<YWMessage>();
	private int unread;
	/** Sequence of the last activity, to order the conversation list. */
	long lastActivity;
	private final Loader loader = new Loader();
	private final Sender sender = new Sender();

	LocalConversation(LocalConversationService service, YWConversationType type, String id, long tribeId,
			YWTribe tribe) {
		this.service = service;
		this.type = type;
		this.id = id;
		this.tribeId = tribeId;
		if (type == YWConversationType.P2P) {
			body = new YWP2PConversationBody(new LocalContact(id, null, service.account.getAppKey()));
		} else if (type == YWConversationType.Tribe) {
			body = new YWTribeConversationBody(tribe);
		} else {
			body = new YWCustomConversationBody(id, "");
		}
		lastActivity = LocalIM.nextSequence();
	}

	/** Stores a message; an incoming one counts as unread unless transparent. Tells the listeners. */
	void add(LocalMessage message, boolean incoming) {
		synchronized (LocalIM.LOCK) {
			messages.add(message);
			if (incoming && !message.isTransparent()) {
				unread++;
			}
			lastActivity = LocalIM.nextSequence();
			if (loader.loaded) {
				loader.window.add(message);
			}
		}
		loader.fire(true);
		service.changed();
	}

	/** Clears the unread count; listeners hear of it only when there was something unread. */
	void markRead() {
		boolean changed;
		synchronized (LocalIM.LOCK) {
			changed = unread != 0;
			unread = 0;
		}
		if (changed) {
			service.changed();
		}
	}

	/** Marks the not yet answered messages from authorId as sent (a friend request that was answered); true if any. */
	boolean markAnswered(String authorId) {
		boolean changed = false;
		synchronized (LocalIM.LOCK) {
			for (YWMessage message : messages) {
				if (authorId.equals(message.getAuthorId()) && message.getHasSend() != YWMessageType.SendState.sended) {
					((LocalMessage) message).setState(YWMessageType.SendState.sended);
					changed = true;
				}
			}
		}
		if (changed) {
			loader.fire(false);
			service.changed();
		}
		return changed;
	}

	@Override
	public YWConversationBody getConversationBody() {
		return body;
	}

	@Override
	public YWConversationType getConversationType() {
		return type;
	}

	@Override
	public YWMessage getLastestMessage() {
		synchronized (LocalIM.LOCK) {
			return messages.isEmpty() ? null : messages.get(messages.size() - 1);
		}
	}

	@Override
	public int getUnreadCount() {
		synchronized (LocalIM.LOCK) {
			return unread;
		}
	}

	@Override
	public IYWMessageLoader getMessageLoader() {
		return loader;
	}

	@Override
	public IYWMessageSender getMessageSender() {
		return sender;
	}

	@Override
	public String getConversationName() {
		if (body instanceof YWP2PConversationBody) {
			return ((YWP2PConversationBody) body).getContact().getShowName();
		}
		if (body instanceof YWTribeConversationBody) {
			YWTribe tribe = ((YWTribeConversationBody) body).getTribe();
			return tribe == null ? "" : tribe.getTribeName();
		}
		return "";
	}

	@Override
	public String getLatestContent() {
		YWMessage last = getLastestMessage();
		return last == null ? "" : last.getContent();
	}

	/** Hands out a live window of the messages: the newest ones, extended backwards on demand. */
	private final class Loader implements IYWMessageLoader {
		final List<YWMessage> window = new ArrayList<YWMessage>();
		boolean loaded;
		private int pageSize = 20;
		private final List<IYWMessageListener> listeners = new CopyOnWriteArrayList<IYWMessageListener>();

		@Override
		public List<YWMessage> loadMessage(int count, IWxCallback callback) {
			synchronized (LocalIM.LOCK) {
				if (count > 0) {
					pageSize = count;
				}
				window.clear();
				int from = Math.max(0, messages.size() - pageSize);
				window.addAll(messages.subList(from, messages.size()));
				loaded = true;
			}
			LocalIM.success(callback, window);
			return window;
		}

		@Override
		public void loadMoreMessage(IWxCallback callback) {
			if (!loaded) {
				loadMessage(pageSize, callback);
				return;
			}
			synchronized (LocalIM.LOCK) {
				int end = window.isEmpty() ? messages.size() : indexOf(window.get(0));
				int from = Math.max(0, end - pageSize);
				window.addAll(0, new ArrayList<YWMessage>(messages.subList(from, end)));
			}
			LocalIM.success(callback, window);
		}

		private int indexOf(YWMessage message) {
			for (int i = 0; i < messages.size(); i++) {
				if (messages.get(i) == message) {
					return i;
				}
			}
			return 0;
		}

		@Override
		public void deleteMessage(YWMessage message) {
			if (message == null) {
				return;
			}
			synchronized (LocalIM.LOCK) {
				removeSame(messages, message);
				removeSame(window, message);
			}
			fire(false);
			service.changed();
		}

		private void removeSame(List<YWMessage> list, YWMessage message) {
			for (int i = list.size() - 1; i >= 0; i--) {
				if (list.get(i) == message) {
					list.remove(i);
				}
			}
		}

		@Override
		public void deleteAllMessage() {
			synchronized (LocalIM.LOCK) {
				messages.clear();
				window.clear();
				unread = 0;
			}
			fire(false);
			service.changed();
		}

		@Override
		public void addMessageListener(IYWMessageListener listener) {
			if (listener != null && !listeners.contains(listener)) {
				listeners.add(listener);
			}
		}

		@Override
		public void removeMessageListener(IYWMessageListener listener) {
			listeners.remove(listener);
		}

		/** Posts onItemComing (a new message) or onItemUpdated to every listener. */
		void fire(final boolean coming) {
			for (final IYWMessageListener listener : listeners) {
				LocalIM.post(new Runnable() {
					@Override
					public void run() {
						if (coming) {
							listener.onItemComing();
						} else {
							listener.onItemUpdated();
						}
					}
				});
			}
		}
	}

	/** Stores the message here, marked sent, and delivers it to the other side. */
	private final class Sender implements IYWMessageSender {
		@Override
		public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
			if (message == null) {
				LocalIM.error(callback, 1, "message is null");
				return;
			}
			LocalMessage local = LocalMessage.of(message);
			LocalAccount account = service.account;
			// The timeout argument is ignored here. The message is stored as sent and handed to
			// the other side at once, unlike the OpenIM SDK, which sends it over the network,
			// where it can fail or time out.
			local.stamp(account.userId, LocalIM.showName(account.userId), YWMessageType.SendState.sended);
			add(local, false);
			LocalIM.deliver(account, LocalConversation.this, local);
			LocalIM.success(callback, local);
		}
	}
}
