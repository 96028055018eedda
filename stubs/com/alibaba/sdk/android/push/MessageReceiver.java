// Stand-in for the Alibaba cloud push SDK: a broadcast receiver that turns push intents into callbacks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Receives push broadcasts. onReceive hands the intent to onHandleCall, which calls the handler
 * that the intent's action names, with the values read from its extras:
 * ACTION_NOTIFICATION: onNotification(title, summary, extraMap);
 * ACTION_MESSAGE: onMessage(CPushMessage of messageId, appId, title, content);
 * ACTION_NOTIFICATION_OPENED: onNotificationOpened(title, summary, extraMap as JSON text);
 * ACTION_NOTIFICATION_REMOVED: onNotificationRemoved(messageId).
 * extraMap may be a Serializable Map of strings or a JSON object text.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
	public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
	public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";
	public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
	public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.NOTIFICATION_REMOVED";
	public static final String EXTRA_MESSAGE_ID = "messageId";
	public static final String EXTRA_APP_ID = "appId";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_SUMMARY = "summary";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_MAP = "extraMap";

	@Override
	public void onReceive(Context context, Intent intent) {
		onHandleCall(context, intent);
	}

	public void onHandleCall(Context context, Intent intent) {
		if (intent == null || intent.getAction() == null) {
			return;
		}
		String action = intent.getAction();
		if (ACTION_NOTIFICATION.equals(action)) {
			onNotification(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
					readMap(intent));
		} else if (ACTION_MESSAGE.equals(action)) {
			CPushMessage message = new CPushMessage();
			message.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
			message.setAppId(intent.getStringExtra(EXTRA_APP_ID));
			message.setTitle(intent.getStringExtra(EXTRA_TITLE));
			message.setContent(intent.getStringExtra(EXTRA_CONTENT));
			onMessage(context, message);
		} else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
			Map<String, String> map = readMap(intent);
			onNotificationOpened(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
					map == null ? null : new JSONObject(map).toString());
		} else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
			onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
		}
	}

	private static Map<String, String> readMap(Intent intent) {
		Serializable value = intent.getSerializableExtra(EXTRA_MAP);
		if (value instanceof Map) {
			Map<String, String> map = new HashMap<String, String>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			}
			return map;
		}
		if (value instanceof String) {
			try {
				JSONObject json = new JSONObject((String) value);
				Map<String, String> map = new HashMap<String, String>();
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, json.optString(key));
				}
				return map;
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
	}

	protected void onMessage(Context context, CPushMessage message) {
	}

	protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
	}

	protected void onNotificationRemoved(Context context, String messageId) {
	}
}
