/*
 * Plays several users on one device by switching who is signed in. device() and call() clear
 * ApplicationEx.imKit, set the current user with BaseActivity.setNowUser and go on from there, and
 * say() types into whichever chat it is given after making it current. One test has an owner open
 * a chat from a designer's page, and the designer then sees the unread count, a notification and
 * the reply. Another builds a group through AddMan whose message reaches each member and whose
 * invitation shows in the foreman's group system messages. The last has video calls go through
 * InviteMan for a group or ring the single contact through CallOut and CallIn.
 */
package com.landelin.ygtool.openim;

import static com.landelin.ygtool.AppDriver.rowWith;
import static com.landelin.ygtool.AppDriver.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.local.LocalChatActivity;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.home.DesignerRankActivity;
import com.landelin.ygtool.activity.designer.home.DesignerDetailsActivity;
import com.landelin.ygtool.activity.old.person.AddManActivity;
import com.landelin.ygtool.activity.old.person.CallInActivity;
import com.landelin.ygtool.activity.old.person.CallOutActivity;
import com.landelin.ygtool.activity.old.person.InviteManActivity;
import com.landelin.ygtool.agora.ChannelActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.openim.tribe.TribeSystemMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The IM's chat screen with the app's title bar: two or three users of one process,
 * each in turn on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChattingUICustomSampleTest {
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
	public void anOwnerChatsWithADesignerFromHisPageAndTheDesignerReplies() throws Exception {
		UserModel designer = app.signIn("13900000081", BaseActivity.USER_TYPE_DESIGNER);
		home();
		// device() returns its user, so the owner is signed in and handed the device in one step.
		UserModel owner = device(app.signIn("13900000082", BaseActivity.USER_TYPE_OWNER), BaseActivity.USER_TYPE_OWNER);
		app.current.findViewById(R.id.ll_main_menu3).performClick();
		assertTrue(app.next(3000) instanceof DesignerRankActivity);
		app.run(1500);
		ListView designers = (ListView) app.current.findViewById(R.id.lv_designer);
		// The first ranked designer must be the one signed in above, since the chat title checked
		// below carries his id.
		designers.performItemClick(designers.getAdapter().getView(0, null, designers), 0, 0);
		assertTrue(app.next(3000) instanceof DesignerDetailsActivity);
		app.run(1500);
		app.current.findViewById(R.id.tv_chat).performClick();
		Activity ownersChat = app.next(1000);
		assertTrue(ownersChat instanceof LocalChatActivity);
		// app.screen() is also the failure message, so a failed check shows what was on screen;
		// its pieces are joined with " | ".
		assertTrue(app.screen(), app.screen().contains("返回 | " + designer.getUserid() + " | 加人 | 视频"));
		// A blank message must not be sent: afterwards the designer's kit still has no
		// conversation with the owner.
		say(ownersChat, " ");
		assertEquals(null, YWAPI.getIMKitInstance(designer.getUserid(), BaseActivity.appkey).getConversationService()
				.getConversationByUserId(owner.getUserid()));
		say(ownersChat, "你好");
		say(ownersChat, "什么时候量房");
		assertTrue(app.screen().contains(owner.getUserid() + ": 你好 | " + owner.getUserid() + ": 什么时候量房"));
		// the designer's notice of the chat opens the chat
		Notification notice = shadowOf((NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(LocalChatActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(owner.getUserid(), opens.getStringExtra("userId"));

		device(designer, BaseActivity.USER_TYPE_DESIGNER);
		// Two messages followed the blank one, so both the badge and the row's count read 2, and
		// the row shows the later message.
		assertEquals("2", ((TextView) app.current.findViewById(R.id.tv_unread)).getText().toString());
		ListView rows = messageTab();
		View row = rowWith(rows, owner.getUserid());
		assertEquals("什么时候量房", ((TextView) row.findViewById(R.id.item_ll_link_man_tv_content)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.item_tv_link_man_news)).getText().toString());
		row.findViewById(R.id.item_ll_link_man).performClick();
		Activity designersChat = app.next(1000);
		// Only the text after the first message's sender is checked, down to the owner's second
		// message.
		assertTrue(app.screen(), app.screen().contains(": 你好 | " + owner.getUserid() + ": 什么时候量房"));
		say(designersChat, "明天上午");
		// The owner's chat becomes current again so that app.screen() reads it.
		app.current = ownersChat;
		assertTrue(app.screen(), app.screen().contains(designer.getUserid() + ": 明天上午"));
	}

	@Test
	public void fromTheChatTheOwnerMakesAGroupWhoseMessagesAndNoticeReachTheOthers() throws Exception {
		UserModel designer = app.signIn("13900000083", BaseActivity.USER_TYPE_DESIGNER);
		UserModel foreman = app.signIn("13900000084", BaseActivity.USER_TYPE_FOREMAN);
		UserModel owner = device(app.signIn("13900000085", BaseActivity.USER_TYPE_OWNER), BaseActivity.USER_TYPE_OWNER);
		// Each contact record links the owner to one person, so AddMan has both to list.
		app.server.put("contacts", contact(owner, designer));
		app.server.put("contacts", contact(owner, foreman));
		chatWith(designer);
		app.current.findViewById(R.id.tv_chat_add_man).performClick();
		assertTrue(app.next(1000) instanceof AddManActivity);
		app.run(1000);
		RecyclerView people = (RecyclerView) app.current.findViewById(R.id.rv_add_man);
		// Both rows are picked, so the group holds the designer and the foreman.
		people.getChildAt(0).findViewById(R.id.item_add_man_choose).performClick();
		people.getChildAt(1).findViewById(R.id.item_add_man_choose).performClick();
		app.current.findViewById(R.id.tv_right).performClick();
		app.run(500);
		Activity groupChat = app.next(1000);
		assertTrue(groupChat instanceof LocalChatActivity);
		// The group's title lists the two members' numbers, comma-separated, in the order picked.
		assertTrue(app.screen(), app.screen().contains("13900000083,13900000084 | 加人"));
		say(groupChat, "明天开工");
		// The group's id is read from the chat's intent, with 0 if it is absent.
		long tribeId = groupChat.getIntent().getLongExtra("tribeId", 0);
		// Each member's own kit must hold the group conversation with the message as its latest.
		for (UserModel member : new UserModel[]{designer, foreman}) {
			assertEquals("明天开工", YWAPI.getIMKitInstance(member.getUserid(), BaseActivity.appkey).getConversationService()
					.getConversation(tribeId).getLastestMessage().getContent());
		}

		device(foreman, BaseActivity.USER_TYPE_FOREMAN);
		// On the foreman's device the group system messages row leads to the invitation, which
		// must already show as agreed.
		rowWith(messageTab(), "群系统消息").findViewById(R.id.item_ll_link_man).performClick();
		assertTrue(app.next(1000) instanceof TribeSystemMessageActivity);
		app.run(500);
		assertTrue(app.screen(), app.screen().contains(owner.getUserid() + " | 邀请你加入群 13900000083,13900000084 | 已同意"));
	}

	@Test
	public void videoCallsFromTheChatGoThroughInviteManOrRingTheContact() throws Exception {
		UserModel designer = app.signIn("13900000086", BaseActivity.USER_TYPE_DESIGNER);
		home();
		UserModel owner = device(app.signIn("13900000087", BaseActivity.USER_TYPE_OWNER), BaseActivity.USER_TYPE_OWNER);
		app.server.put("contacts", contact(owner, designer));
		// a group of the two, as AddMan makes it, called from its chat
		chatWith(designer);
		// A group of just the designer is made as in the test above; the screens along the way are
		// not checked again.
		app.current.findViewById(R.id.tv_chat_add_man).performClick();
		app.next(1000);
		app.run(1000);
		((RecyclerView) app.current.findViewById(R.id.rv_add_man)).getChildAt(0).findViewById(R.id.item_add_man_choose).performClick();
		app.current.findViewById(R.id.tv_right).performClick();
		app.run(500);
		app.next(1000);
		app.current.findViewById(R.id.tv_chat_video).performClick();
		assertTrue(app.next(1000) instanceof InviteManActivity);
		app.run(1000);
		((RecyclerView) app.current.findViewById(R.id.rv_add_man)).getChildAt(0).findViewById(R.id.item_add_man_choose).performClick();
		app.current.findViewById(R.id.tv_right).performClick();
		assertTrue(app.next(1000) instanceof ChannelActivity);

		// with one contact: the caller waits while the contact's phone rings; a decline closes the wait
		chatWith(designer);
		Activity chat = app.current;
		Activity callOut = call(chat, owner, designer);
		// After call() the current screen is the callee's CallIn; declining it must finish the
		// caller's CallOut.
		app.current.findViewById(R.id.activity_call_in_cancel).performClick();
		app.run(500);
		assertTrue(callOut.isFinishing());
		// the answer puts both in the caller's channel
		callOut = call(chat, owner, designer);
		app.current.findViewById(R.id.activity_call_in_recieve).performClick();
		// Answering opens the callee's channel, named after the caller's id.
		Activity calleeInCall = app.next(1000);
		assertEquals(owner.getUserid(), calleeInCall.getIntent().getStringExtra("EXTRA_CHANNEL_ID"));
		// Switches back to the caller's CallOut, whose next screen must be the channel with the
		// same id.
		app.current = callOut;
		Activity callerInCall = app.next(1000);
		assertTrue(callerInCall instanceof ChannelActivity);
		assertEquals(owner.getUserid(), callerInCall.getIntent().getStringExtra("EXTRA_CHANNEL_ID"));
		assertTrue(callOut.isFinishing());
	}

	/** The caller calls from the chat; the device goes to the callee, whose phone rings. Returns the caller's CallOut. */
	private Activity call(Activity chat, UserModel caller, UserModel callee) throws Exception {
		// Kit and user are reset for each side before it acts, so the video button is pressed as
		// the caller.
		ApplicationEx.imKit = null;
		BaseActivity.setNowUser(caller);
		app.current = chat;
		chat.findViewById(R.id.tv_chat_video).performClick();
		Activity callOut = app.next(1000);
		assertTrue(callOut instanceof CallOutActivity);
		// The device then passes to the callee, whose ringing CallIn must be the next screen.
		ApplicationEx.imKit = null;
		BaseActivity.setNowUser(callee);
		assertTrue(app.next(1000) instanceof CallInActivity);
		return callOut;
	}

	/** Hands the device to user: Home with that user signed in. */
	private UserModel device(UserModel user, int type) throws Exception {
		// Clearing the kit and setting user and type before Home starts lets Home come up as that
		// user.
		ApplicationEx.imKit = null;
		BaseActivity.setNowUser(user);
		BaseActivity.setNowType(type);
		home();
		return user;
	}

	private void home() throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
	}

	/**
	 * Opens Home's fourth menu tab and returns the list of whichever fragment is then visible.
	 */
	private ListView messageTab() throws Exception {
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(2000);
		return (ListView) app.visibleFragment().getView().findViewById(R.id.lv_list);
	}

	/** From Home's message tab, the chat with a contact. */
	private void chatWith(UserModel contact) throws Exception {
		home();
		// Rows are matched by the contact's username.
		rowWith(messageTab(), contact.getUsername()).findViewById(R.id.item_ll_link_man).performClick();
		assertTrue(app.next(1000) instanceof LocalChatActivity);
	}

	/** Types text into the chat and sends it. */
	private void say(Activity chat, String text) throws Exception {
		// The chat is made current first, so run(500) advances it.
		app.current = chat;
		((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText(text);
		find(chat.getWindow().getDecorView(), Button.class).performClick();
		app.run(500);
	}

	/**
	 * Depth-first search that checks the view itself, then each child in order; returns null when
	 * nothing of the type is found.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
