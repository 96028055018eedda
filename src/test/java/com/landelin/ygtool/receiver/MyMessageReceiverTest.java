/*
 * Sends three message broadcasts the way the push SDK does and reads back what the app's database
 * kept.
 */
package com.landelin.ygtool.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.landelin.ygtool.receiver.entity.MessageEntity;
import com.landelin.ygtool.util.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Pushes of the cloud push channel: kept while notifications are on. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

	@Test
	public void aPushIsKeptUnlessNotificationsAreOffOrItsIdIsShort() throws Exception {
		// Only this push should be stored: the second has a six-character id, and the third comes
		// after key_notification is set to "false".
		push("20170601123456789012", "新订单");
		push("201706", "太短的编号");
		CacheStore.putValue("key_notification", "false");
		push("20170601999999999999", "关了通知");

		List<MessageEntity> kept = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
				.getDao(MessageEntity.class).queryForAll();
		assertEquals(1, kept.size());
		// Worked example: the expected messageId is the ten characters of "20170601123456789012"
		// from the seventh on, "0112345678", while appId is the "23456" extra.
		assertTrue(kept.get(0).toString(), kept.get(0).toString().contains("messageId=0112345678, appId=23456"));
		assertTrue(kept.get(0).toString().contains("messageTitle='新订单'"));
	}

	/** What the push channel broadcasts for a message. */
	private static void push(String id, String title) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
				.putExtra(MessageReceiver.EXTRA_MESSAGE_ID, id).putExtra(MessageReceiver.EXTRA_APP_ID, "23456")
				.putExtra(MessageReceiver.EXTRA_TITLE, title).putExtra(MessageReceiver.EXTRA_CONTENT, "内容"));
		// Runs the main looper so the receiver has handled the broadcast before the next push or
		// the query.
		ShadowLooper.idleMainLooper();
	}
}
