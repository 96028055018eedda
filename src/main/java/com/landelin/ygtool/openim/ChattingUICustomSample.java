/*
 * Builds the chat page's title bar from the chatting_title layout. It first checks whether the
 * conversation is a group (tribe) or one-to-one, and from that takes an id and a display name. It
 * then wires three buttons. Back finishes the activity, and add-person opens AddManActivity with
 * the group flag and the id. Video either opens InviteManActivity for a group, or sends a
 * transparent call invitation and opens CallOutActivity. Before either video path it writes
 * BaseActivity's static isTribe and tagUserName.
 */
package com.landelin.ygtool.openim;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.person.AddManActivity;
import com.landelin.ygtool.activity.old.person.CallOutActivity;
import com.landelin.ygtool.activity.old.person.InviteManActivity;
import com.landelin.ygtool.business.R;

/**
 * 聊天界面的UI定制
 * 由CustomSampleHelper.initCustom绑定在PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT上，IM通过这个构造方法创建它；
 * 标题栏：返回、联系人或群的名字、加人、视频通话
 */
public class ChattingUICustomSample extends IMChattingPageUI {

	public ChattingUICustomSample(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public View getCustomTitleView(final Activity activity, LayoutInflater inflater, final YWConversation conversation) {
		// Inflating against a throwaway LinearLayout with attachToRoot false gives the root its
		// layout params without attaching it; the view is returned for the IM page to place.
		View titleView = inflater.inflate(R.layout.chatting_title, new LinearLayout(activity), false);
		// Any body that is not a tribe body is cast to the peer-to-peer body type below.
		final boolean tribe = conversation.getConversationBody() instanceof YWTribeConversationBody;
		// 单聊是对方的IM账号，群聊是群号
		final String id;
		String name;
		if (tribe) {
			YWTribe group = ((YWTribeConversationBody) conversation.getConversationBody()).getTribe();
			// The numeric tribe id is turned into text here and parsed back with Long.parseLong
			// for the invite screen.
			id = "" + group.getTribeId();
			name = group.getTribeName();
		} else {
			IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
			id = contact.getUserId();
			name = contact.getShowName();
		}
		((TextView) titleView.findViewById(R.id.tv_chat_title)).setText(name);
		titleView.findViewById(R.id.tv_chat_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		// 加人：单聊时用列表里勾选的人建群（对方要勾选才在群里），群聊时邀请勾选的人进群
		titleView.findViewById(R.id.tv_chat_add_man).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, AddManActivity.class);
				intent.putExtra("isTribe", tribe);
				intent.putExtra("conversationId", id);
				activity.startActivity(intent);
			}
		});
		// 视频通话：群聊时选人邀请；单聊时发邀请给对方，等对方接听
		titleView.findViewById(R.id.tv_chat_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Written before the branch so both the group and the one-to-one path leave the
				// current conversation in BaseActivity's static fields.
				BaseActivity.isTribe = tribe;
				BaseActivity.tagUserName = id;
				if (tribe) {
					Intent intent = new Intent(activity, InviteManActivity.class);
					// id came from a numeric tribe id in the tribe branch, so parsing it back
					// gives the same long.
					intent.putExtra("tribe_id", Long.parseLong(id));
					activity.startActivity(intent);
					return;
				}
				// 频道和主叫都是自己的id，和InviteMan发的邀请一样
				String channel = BaseActivity.getNowUser().getUserid();
				YWCustomMessageBody body = new YWCustomMessageBody();
				// Flag 1 marks the body transparent, the kind of pass-through message
				// CallMessageListener parses for calltype.
				body.setTransparentFlag(1);
				// For user id 42 the content is
				// {"calltype":"video","channel":"42","callerid":"42"}; the id is inserted without
				// JSON escaping, so it must not contain quotes or backslashes.
				body.setContent("{\"calltype\":\"video\",\"channel\":\"" + channel + "\",\"callerid\":\"" + channel + "\"}");
				// 120 is the timeout argument and no callback is given, so the outgoing screen
				// below opens whether or not the send succeeds.
				conversation.getMessageSender().sendMessage(YWMessageChannel.createCustomMessage(body), 120, null);
				Intent intent = new Intent(activity, CallOutActivity.class);
				// The same channel as in the invitation, so caller and callee end up on one
				// channel.
				intent.putExtra("EXTRA_CHANNEL_ID", channel);
				activity.startActivity(intent);
			}
		});
		return titleView;
	}
}
