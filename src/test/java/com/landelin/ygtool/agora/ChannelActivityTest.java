/*
 * Checks video calls between two IM users of one process. The first test opens InviteMan for a
 * group and picks the designer. The designer's conversation must get a video call message. A
 * second RtcEngine then joins as the designer and must show up as one remote view, and hanging up
 * must report the owner going offline. The second test sends call messages from the caller's own
 * conversation. The ringing screen must answer with openvideo, decline with closevideo, and close
 * when the caller sends closevideo.
 */
package com.landelin.ygtool.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.YWTribeCreationParam;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.person.CallInActivity;
import com.landelin.ygtool.activity.old.person.InviteManActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Video calls. InviteMan is opened by a group's chat screen (the IM's own, with "tribe_id");
 * the other side of a call is played by a second engine in the channel and by that user's IM.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// Static kit cleared so that no IM session from an earlier test is reused.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aCallFromInviteManShowsTheUserWhoJoinsAndEndsOnHangUp() throws Exception {
		UserModel designer = app.signIn("13900000051", BaseActivity.USER_TYPE_DESIGNER);
		// Signed in last, the owner is the device's user, as the checks below assume; the designer
		// takes part only through his own IM kit.
		UserModel owner = app.signIn("13900000052", BaseActivity.USER_TYPE_OWNER);
		app.server.put("contacts", AppDriver.contact(owner, designer));
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(500);
		// Made after Home has run, because tribe() goes through ApplicationEx.imKit.
		long tribeId = tribe(designer);

		app.start(new Intent(RuntimeEnvironment.getApplication(), InviteManActivity.class).putExtra("tribe_id", tribeId));
		app.run(1000);
		// The group's only other member, the designer, must be the first row, shown by his id.
		View row = ((RecyclerView) app.current.findViewById(R.id.rv_add_man)).getChildAt(0);
		assertEquals("13900000051", ((TextView) row.findViewById(R.id.item_add_man_name)).getText().toString());
		row.findViewById(R.id.item_add_man_choose).performClick();
		app.current.findViewById(R.id.tv_right).performClick();
		Activity channel = app.next(1000);
		assertTrue(channel instanceof ChannelActivity);
		// The invitation is read on the designer's side: his kit's conversation with the owner
		// must hold the call message as its latest.
		YWConversation invited = YWAPI.getIMKitInstance(designer.getUserid(), BaseActivity.appkey)
				.getConversationService().getConversationByUserId(owner.getUserid());
		assertTrue(invited.getLastestMessage().getContent().contains("calltype:\"video\""));
		app.run(1000);

		final List<Integer> offline = new ArrayList<>();
		// A second engine plays the designer in the channel and records the uid of each user it
		// sees go offline.
		RtcEngine other = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
			@Override
			public void onUserOffline(int uid, int reason) {
				offline.add(uid);
			}
		});
		other.enableVideo();
		// Joins the channel named by the owner's id, with the designer's id as its uid, so the
		// call screen should show exactly one remote view, for him.
		other.joinChannel(null, owner.getUserid(), "", Integer.parseInt(designer.getUserid()));
		app.run(500);
		LinearLayout remote = (LinearLayout) channel.findViewById(R.id.user_remote_views);
		assertEquals(1, remote.getChildCount());
		assertEquals(designer.getUserid(), ((TextView) remote.getChildAt(0).findViewById(R.id.remote_user_name)).getText().toString());

		channel.findViewById(R.id.action_end_up_call).performClick();
		app.run(500);
		assertTrue(channel.isFinishing());
		// Hanging up must make the owner's uid, and no other, go offline for the second engine.
		assertEquals(Arrays.asList(Integer.parseInt(owner.getUserid())), offline);
	}

	@Test
	public void anInvitationRingsUntilAnsweredDeclinedOrCancelled() throws Exception {
		UserModel caller = app.signIn("13900000061", BaseActivity.USER_TYPE_DESIGNER);
		UserModel me = app.signIn("13900000062", BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(500);
		// The conversation is taken from the caller's own kit, so messages sent on it reach the
		// user on the device.
		YWConversation callerSide = YWAPI.getIMKitInstance(caller.getUserid(), BaseActivity.appkey)
				.getConversationService().getConversationCreater().createConversationIfNotExist(me.getUserid());

		// answered: the caller hears "openvideo" and the call opens on the caller's channel
		Activity ringing = invite(callerSide, caller);
		ringing.findViewById(R.id.activity_call_in_recieve).performClick();
		Activity channel = app.next(1000);
		assertTrue(channel instanceof ChannelActivity);
		// Answering opens the channel named after the caller's id.
		assertEquals(caller.getUserid(), channel.getIntent().getStringExtra("EXTRA_CHANNEL_ID"));
		assertTrue(callerSide.getLastestMessage().getContent().contains("\"calltype\":\"openvideo\""));
		assertTrue(ringing.isFinishing());

		// declined: the caller hears "closevideo"
		ringing = invite(callerSide, caller);
		ringing.findViewById(R.id.activity_call_in_cancel).performClick();
		assertTrue(callerSide.getLastestMessage().getContent().contains("\"calltype\":\"closevideo\""));
		assertTrue(ringing.isFinishing());

		// the caller gives up: the ringing stops
		ringing = invite(callerSide, caller);
		// The caller gives up by sending closevideo on his own channel.
		callerSide.getMessageSender().sendMessage(call("{\"calltype\":\"closevideo\",\"channel\":\"" + caller.getUserid()
				+ "\",\"callerid\":\"" + caller.getUserid() + "\"}"), 120, null);
		app.run(500);
		assertTrue(ringing.isFinishing());
		// After the cancel the ringing screen finishes and no other screen may start.
		assertNull(app.next(500));
	}

	/** The caller's app invites as InviteMan does; the call screen that rings. */
	private Activity invite(YWConversation callerSide, UserModel caller) throws Exception {
		// Keys are unquoted here, as in the message checked after InviteMan calls, while the
		// openvideo and closevideo replies are checked with quoted keys.
		callerSide.getMessageSender().sendMessage(call("{calltype:\"video\",channel:" + caller.getUserid() + ",callerid:"
				+ caller.getUserid() + "}"), 120, null);
		Activity ringing = app.next(1000);
		assertTrue(ringing instanceof CallInActivity);
		return ringing;
	}

	/**
	 * Wraps the content in a custom message body with the transparent flag set to 1.
	 */
	private static com.alibaba.mobileim.conversation.YWMessage call(String content) {
		YWCustomMessageBody body = new YWCustomMessageBody();
		body.setTransparentFlag(1);
		body.setContent(content);
		return YWMessageChannel.createCustomMessage(body);
	}

	/** A group of the signed-in user and other, made as AddMan makes one. */
	private long tribe(UserModel other) throws Exception {
		// A one-element array lets the callback hand out the id; it stays 0 if creation fails or
		// has not called back within the 200 ms run.
		final long[] id = new long[1];
		YWTribeCreationParam param = new YWTribeCreationParam();
		param.setTribeName("工地群");
		param.setUsers(Arrays.asList(other.getUserid()));
		ApplicationEx.imKit.getTribeService().createTribe(new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				id[0] = ((YWTribe) result[0]).getTribeId();
			}

			@Override
			public void onError(int code, String info) {
			}

			@Override
			public void onProgress(int progress) {
			}
		}, param);
		app.run(200);
		return id[0];
	}
}
