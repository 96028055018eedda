/*
 * Checks the message tab: its system rows, the app account's notices and chats with contacts,
 * including unread counts and notifications. Messages are sent through the IM library as if from
 * another user's device, then the tab is refreshed and its rows are read by building views from
 * the list adapter. The static helpers and BIND_NOTICE are shared with the bind notice tests in
 * the same package.
 */
package com.landelin.ygtool.activity.old.message;

import static com.landelin.ygtool.AppDriver.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The message tab: conversations and system notices, chat with a contact. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
	/**
	 * A notice body as the app account sends it: the summary the tab shows, and a customize field
	 * holding escaped JSON with the call type, the receiver id placed by %s and the sender's
	 * usertype 6.
	 */
	static final String BIND_NOTICE = "{\"header\":{\"summary\":\"装修公司请求绑定\"},"
			+ "\"customize\":\"{\\\"calltype\\\":\\\"bangding\\\",\\\"receive_id\\\":\\\"%s\\\",\\\"usertype\\\":\\\"6\\\"}\"}";

	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void theMessageTabListsTheNoticesAndTheConversations() throws Exception {
		UserModel friend = app.signIn("13900000001", BaseActivity.USER_TYPE_DESIGNER);
		UserModel me = app.signIn("13900000002", BaseActivity.USER_TYPE_FOREMAN);
		app.server.put("contacts", contact(me, friend));
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(2000);
		// Before any message the tab lists the two system rows, then the one contact by name.
		assertEquals("系统消息;群系统消息;13900000001;", names(list()));

		send(friend.getUserid(), me.getUserid(), "明天来量房");
		// A bind notice from account 1, the app's own account, with a receive id only used to fill
		// the format.
		send("1", me.getUserid(), String.format(BIND_NOTICE, "10009"));
		app.run(500);
		// The chat message and the notice make two unread.
		assertEquals("2", ((TextView) app.current.findViewById(R.id.tv_unread)).getText().toString());
		// two notifications; the one of the app's account opens its notices
		java.util.List<String> opens = new java.util.ArrayList<>();
		for (Notification n : shadowOf((NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications()) {
			// A notification without a content intent counts as an empty entry, so the size check
			// still sees both.
			opens.add(n.contentIntent == null ? "" : shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		assertEquals(2, opens.size());
		assertTrue(opens.toString(), opens.contains(BindListActivity.class.getName()));

		// back on the tab, the notices of the app's account and the chat list with their news
		app.current.findViewById(R.id.ll_menu1).performClick();
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(1000);
		ListView list = list();
		int notices = row(list, "易工具");
		assertEquals("装修公司请求绑定", text(list, notices, R.id.item_ll_link_man_tv_content));
		int chat = row(list, "13900000001");
		assertEquals("明天来量房", text(list, chat, R.id.item_ll_link_man_tv_content));
		assertEquals("1", text(list, chat, R.id.item_tv_link_man_news));
		// Row 0 is a system row with no message yet, showing the placeholder text.
		assertEquals("还没有收到消息哦", text(list, 0, R.id.item_ll_link_man_tv_content));

		click(list, notices);
		assertTrue(app.next(1000) instanceof BindListActivity);
		app.run(500);
		assertTrue(app.screen(), app.screen().contains("装修公司请求绑定 | 取消 | 确定"));
	}

	@Test
	public void aMessageSentInAChatShowsOnTheOtherUsersTab() throws Exception {
		UserModel friend = app.signIn("13900000003", BaseActivity.USER_TYPE_DESIGNER);
		UserModel me = app.signIn("13900000004", BaseActivity.USER_TYPE_FOREMAN);
		app.server.put("contacts", contact(me, friend));
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(2000);

		click(list(), row(list(), "13900000003"));
		// The chat is the IM library's own screen, so the test only reads the intent the row
		// started: its action and the friend's id.
		Intent chat = shadowOf(app.current).getNextStartedActivity();
		assertEquals("com.alibaba.mobileim.CHATTING", chat.getAction());
		assertEquals(friend.getUserid(), chat.getStringExtra("userId"));
		// the chat screen (the IM's own) sends what is typed into this conversation
		YWConversation conversation = ApplicationEx.imKit.getConversationService().getConversationCreater()
				.createConversationIfNotExist(chat.getStringExtra("userId"));
		// The test then sends through the signed-in user's kit as the chat screen would.
		conversation.getMessageSender().sendMessage(message("图纸发你了"), 120, null);
		app.run(500);
		assertEquals("图纸发你了", text(list(), row(list(), "13900000003"), R.id.item_ll_link_man_tv_content));

		// The other user is made current and home started again with a fresh IM kit, so the tab
		// now shows that user's side.
		ApplicationEx.imKit = null;
		BaseActivity.setNowUser(friend);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		assertEquals("1", ((TextView) app.current.findViewById(R.id.tv_unread)).getText().toString());
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(2000);
		int row = row(list(), "13900000004");
		assertEquals("图纸发你了", text(list(), row, R.id.item_ll_link_man_tv_content));
		assertEquals("1", text(list(), row, R.id.item_tv_link_man_news));
	}

	private ListView list() {
		return (ListView) app.visibleFragment().getView().findViewById(R.id.lv_list);
	}

	/**
	 * Joins every row's name with a semicolon after each, hidden names counting as empty.
	 */
	static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			s.append(text(list, i, R.id.item_ll_link_man_tv_name)).append(';');
		}
		return s.toString();
	}

	/**
	 * Returns the first row whose name matches; a missing name fails the test with AssertionError.
	 */
	static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(text(list, i, R.id.item_ll_link_man_tv_name))) {
				return i;
			}
		}
		throw new AssertionError("no row " + name);
	}

	static String text(ListView list, int row, int id) {
		// Builds a fresh view for the row instead of reading an on-screen child, so rows outside
		// the visible area work too.
		View view = list.getAdapter().getView(row, null, list).findViewById(id);
		// A hidden field reads as empty, which lets tests check that, for example, no unread count
		// shows.
		return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
	}

	static void click(ListView list, int row) {
		// The click is on the row's own layout, so it opens what the row's listener opens.
		list.getAdapter().getView(row, null, list).findViewById(R.id.item_ll_link_man).performClick();
	}


	/** Sends text from one IM user to another, as the other user's own device (or the server's notice account "1") does. */
	static void send(String from, String to, String text) {
		// Uses the sender's own IM kit for the appkey, so the message arrives at the receiver as
		// from that account.
		YWAPI.getIMKitInstance(from, BaseActivity.appkey).getConversationService().getConversationCreater()
				.createConversationIfNotExist(to).getMessageSender().sendMessage(message(text), 120, null);
	}

	private static com.alibaba.mobileim.conversation.YWMessage message(String text) {
		YWCustomMessageBody body = new YWCustomMessageBody();
		body.setContent(text);
		// Every message is a custom message whose content is the given text, plain or a notice
		// JSON.
		return YWMessageChannel.createCustomMessage(body);
	}
}
