/*
 * Handles callbacks from the Alibaba push SDK. Notifications, opened notifications and removed
 * notifications are only written to FileLogger. Each custom message is stored as a MessageEntity
 * row through MessageDao. Incoming call handling is passed to the SDK base class unless the cached
 * "key_notification" setting says otherwise.
 */
package com.landelin.ygtool.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.landelin.ygtool.receiver.dao.MessageDao;
import com.landelin.ygtool.receiver.entity.MessageEntity;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {

	@Override
	public void onHandleCall(Context context, Intent intent) {
		// Only the exact string "false" suppresses the base handling. Any other value, null
		// included, lets it through, because "false".equals(null) is false.
		if (!"false".equals(CacheStore.getString("key_notification")))
			super.onHandleCall(context, intent);

	}

	@Override
	public void onNotification(Context context, String title, String summary,
			Map<String, String> extraMap) {
		// A null extra map gets one "empty" log line; otherwise each key/value pair is logged on
		// its own line.
		if (extraMap != null) {
			for (Map.Entry<String, String> entry : extraMap.entrySet()) {
				FileLogger.error("receiver", "@Get diy param : Key="
						+ entry.getKey() + " , Value=" + entry.getValue());
			}
		} else {
			FileLogger.error("receiver", "@收到通知 && 自定义消息为空");
		}
		FileLogger.error("receiver", "收到一条推送通知 ： " + title);
	}

	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
		try{
			FileLogger.error("receiver", "收到一条推送消息 ： " + cPushMessage.getTitle());
			MessageDao messageDao=new MessageDao(context);
			SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
			// The stored id is characters 6 to 15 of the SDK message id (substring(6,16), ten
			// characters), and the time is local HH:mm:ss with no date. A shorter id or a
			// non-numeric app id throws, and the catch below logs it, so no row is inserted.
			messageDao.insert(new MessageEntity(cPushMessage.getMessageId().substring(6,16),
					Integer.valueOf(cPushMessage.getAppId()),
					cPushMessage.getTitle(), 
					cPushMessage.getContent(),sdf.format(new Date())));
		}catch(Exception e){
			FileLogger.error("receiver",e.toString());
		}
	}

	@Override
	public void onNotificationOpened(Context context, String title,
			String summary, String extraMap) {
		FileLogger.error("receiver", "onNotificationOpened ： " + " : " + title
				+ " : " + summary + " : " + extraMap);
		
	}

	/**
	 * 通知删除回调
	 */
	@Override
	public void onNotificationRemoved(Context context, String messageId) {
		FileLogger.error("receiver", "onNotificationRemoved ： " + messageId);
	}

}
