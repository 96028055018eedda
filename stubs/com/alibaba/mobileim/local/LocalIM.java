// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.utility.IMSmilyCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-process "IM server" behind every kit: accounts by user id, known names, tribes, and the
 * delivery of a sent message to the other side. Callbacks and listeners run on the main looper.
 */
public final class LocalIM {
	static final String TAG = "LocalIM";
	static final Object LOCK = new Object();
	/** Custom conversation that collects the friend requests an account receives. */
	static final String FRIEND_REQUESTS = "sysfrdreq";
	static final String NOTIFICATION_CHANNEL = "openim";
	/** Custom conversation that collects the group notices an account receives. */
	static final String TRIBE_NOTICES = "sysTribe";
	/** Action of the intents that open a chat (LocalChatActivity). */
	static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";

	private static final Pointcut POINTCUT = new Pointcut() {
	};

	private static Application application;
	private static String defaultAppKey = "";
	private static final Map<String, LocalAccount> accounts = new HashMap<String, LocalAccount>();
	private static final Map<String, String> names = new HashMap<String, String>();
	private static final Map<Long, LocalTribe> tribes = new LinkedHashMap<Long, LocalTribe>();
	private static long nextTribeId = 100001;
	private static long sequence;

	private LocalIM() {
	}

	/** A different Application than last time clears every account, name and tribe. */
	public static void init(Application app, String appKey) {
		synchronized (LOCK) {
			if (app != application) {
				accounts.clear();
				names.clear();
				tribes.clear();
				nextTribeId = 100001;
			}
			application = app;
			defaultAppKey = appKey == null ? "" : appKey;
		}
	}

	public static Application getApplication() {
		synchronized (LOCK) {
			return application;
		}
	}

	/** The account of userId, made on first use. */
	public static LocalAccount account(String userId, String appKey) {
		String id = userId == null ? "" : userId;
		synchronized (LOCK) {
			LocalAccount account = accounts.get(id);
			if (account == null) {
				account = new LocalAccount(id, appKey == null || appKey.length() == 0 ? defaultAppKey : appKey);
				accounts.put(id, account);
			}
			return account;
		}
	}

	static LocalAccount account(String userId) {
		return account(userId, null);
	}

	static String showName(String userId) {
		synchronized (LOCK) {
			String name = names.get(userId);
			return name == null || name.length() == 0 ? (userId == null ? "" : userId) : name;
		}
	}

	static void rememberName(String userId, String name) {
		if (userId == null || name == null || name.length() == 0) {
			return;
		}
		synchronized (LOCK) {
			names.put(userId, name);
		}
	}

	static long nextSequence() {
		synchronized (LOCK) {
			return ++sequence;
		}
	}

	// ---- tribes ----

	static LocalTribe createTribe(String owner, String name, String notice, List<String> users) {
		synchronized (LOCK) {
			LocalTribe tribe = new LocalTribe(nextTribeId++, name, notice, owner);
			tribe.members.add(owner);
			for (String user : users) {
				if (user != null && user.length() > 0) {
					tribe.members.add(user);
				}
			}
			tribes.put(tribe.getTribeId(), tribe);
			return tribe;
		}
	}

	static LocalTribe tribe(long tribeId) {
		synchronized (LOCK) {
			return tribes.get(tribeId);
		}
	}

	static List<LocalTribe> tribesOf(String userId) {
		synchronized (LOCK) {
			List<LocalTribe> result = new ArrayList<LocalTribe>();
			for (LocalTribe tribe : tribes.values()) {
				if (tribe.members.contains(userId)) {
					result.add(tribe);
				}
			}
			return result;
		}
	}

	static void dropTribe(long tribeId) {
		synchronized (LOCK) {
			tribes.remove(tribeId);
		}
	}

	/** The group notice that each user invited to tribe gets from the IM, in its "sysTribe" conversation. */
	static void tribeNotice(String inviter, LocalTribe tribe, List<String> invited) {
		for (String user : invited) {
			if (!user.equals(inviter)) {
				LocalAccount to = account(user);
				LocalMessage notice = LocalMessage.request(inviter, showName(inviter), "邀请你加入群 " + tribe.getTribeName());
				// the user is in the group already: nothing is left to accept
				notice.setState(YWMessageType.SendState.sended);
				receive(to, to.conversations.custom(TRIBE_NOTICES, true), notice);
			}
		}
	}

	/** An intent that opens a chat of account; the caller adds "userId" or "tribeId". */
	public static Intent chatIntent(LocalAccount account) {
		Intent intent = new Intent(ACTION_CHATTING);
		Application app = getApplication();
		if (app != null) {
			intent.setClassName(app, LocalChatActivity.class.getName());
		}
		return intent.putExtra(LocalChatActivity.EXTRA_ACCOUNT, account.userId);
	}

	// ---- delivery ----

	/**
	 * Hands a message that from sent on conv to the other side: a tribe conversation (or a tribe
	 * message sent on a conversation whose id is a tribe id) reaches every other member's tribe
	 * conversation; a one-to-one conversation reaches the other user's conversation with the
	 * sender. Custom conversations stay local.
	 */
	static void deliver(LocalAccount from, LocalConversation conv, LocalMessage sent) {
		LocalTribe tribe = null;
		if (conv.type == YWConversationType.Tribe) {
			tribe = tribe(conv.tribeId);
		} else if (conv.type == YWConversationType.P2P && sent.isTribe()) {
			tribe = tribe(parseLong(conv.id));
		}
		if (tribe != null) {
			for (String member : tribe.memberIds()) {
				if (!member.equals(from.userId)) {
					LocalAccount to = account(member);
					receive(to, to.conversations.tribe(tribe.getTribeId(), true), sent.copyForReceiver());
				}
			}
		} else if (conv.type == YWConversationType.P2P && !conv.id.equals(from.userId)) {
			LocalAccount to = account(conv.id);
			receive(to, to.conversations.p2p(from.userId, true), sent.copyForReceiver());
		}
	}

	/**
	 * A message that the IM service's server side sends on behalf of an account (the app's
	 * server sends its notices so, from account "1"): it lands in the receiver's one-to-one
	 * conversation with that account.
	 */
	public static void sendFromServer(String fromUserId, String toUserId, String content) {
		LocalAccount to = account(toUserId);
		receive(to, to.conversations.p2p(fromUserId, true), LocalMessage.request(fromUserId, showName(fromUserId), content));
	}

	/** Stores an incoming message and, for a logged-in account, tells its push listeners and raises its notification. */
	static void receive(LocalAccount to, LocalConversation conv, LocalMessage message) {
		if (conv == null) {
			return;
		}
		conv.add(message, true);
		if (to.isLoggedIn()) {
			to.conversations.pushed(conv, message);
		}
		if (!message.isTransparent() && to.isLoggedIn() && to.isNotificationEnabled()) {
			notifyIncoming(conv, message);
		}
	}

	private static long parseLong(String text) {
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Asks the bound notification advice (AdviceBinder, NOTIFICATION_POINTCUT) about the message,
	 * then posts an Android notification unless it says quiet.
	 */
	private static void notifyIncoming(final LocalConversation conv, final LocalMessage message) {
		final Application app = getApplication();
		if (app == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				try {
					IMNotification advice = notificationAdvice();
					int unread = conv.getUnreadCount();
					CharSequence tips = advice.getNotificationTips(conv, message, unread, IMSmilyCache.getInstance());
					if (advice.needQuiet(conv, message)) {
						return;
					}
					showNotification(app, advice, conv, message, unread, tips);
				} catch (Throwable t) {
					Log.w(TAG, "notification failed", t);
				}
			}
		});
	}

	private static IMNotification notificationAdvice() {
		IMNotification advice = advice(PointCutEnum.NOTIFICATION_POINTCUT, IMNotification.class);
		return advice != null ? advice : new IMNotification(POINTCUT);
	}

	/** The advice bound to pointcut (AdviceBinder), built through its Pointcut constructor; null if none of kind. */
	static <T> T advice(PointCutEnum pointcut, Class<T> kind) {
		Class<?> type = AdviceBinder.getAdvice(pointcut);
		if (type != null && kind.isAssignableFrom(type)) {
			try {
				return kind.cast(type.getConstructor(Pointcut.class).newInstance(POINTCUT));
			} catch (Exception e) {
				Log.w(TAG, "cannot build " + type.getName(), e);
			}
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	private static void showNotification(Application app, IMNotification advice, LocalConversation conv,
			LocalMessage message, int unread, CharSequence tips) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "IM",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(app, NOTIFICATION_CHANNEL);
		} else {
			builder = new Notification.Builder(app);
		}
		int icon = advice.getNotificationIconResID();
		String title = advice.getAppName();
		if (title == null || title.length() == 0) {
			title = conv.getConversationName();
		}
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(title)
				.setContentText(tips != null ? tips : message.getContent())
				.setTicker(advice.getTicker(conv, message, unread))
				.setNumber(unread)
				.setAutoCancel(true);
		int defaults = 0;
		if (advice.needSound(conv, message)) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (advice.needVibrator(conv, message)) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		builder.setDefaults(defaults);
		int id = (conv.type + ":" + conv.id).hashCode();
		Intent intent = advice.getCustomNotificationIntent(conv, message, unread);
		// without an intent of the app's, a chat's notification opens the chat
		if (intent == null && conv.type == YWConversationType.Tribe) {
			intent = chatIntent(conv.service.account).putExtra("tribeId", conv.tribeId);
		} else if (intent == null && conv.type == YWConversationType.P2P) {
			intent = chatIntent(conv.service.account).putExtra("userId", conv.id);
		}
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setContentIntent(PendingIntent.getActivity(app, id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(id, builder.build());
	}

	// ---- main looper ----

	static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void success(final IWxCallback callback, final Object... result) {
		if (callback == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(result);
			}
		});
	}

	public static void error(final IWxCallback callback, final int code, final String info) {
		if (callback == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onError(code, info);
			}
		});
	}
}
