/*
 * Handles video-call signalling carried in peer-to-peer push messages. Each message's content is
 * parsed as JSON, and its calltype field chooses the action. The listener opens the incoming-call
 * screen, tells the outgoing-call screen the call was answered, or closes whichever call screens
 * are open. The call screens are reached only through their static callHandler fields, so a screen
 * whose handler is null is skipped.
 */
package com.landelin.ygtool.openim;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.old.person.CallInActivity;
import com.landelin.ygtool.activity.old.person.CallOutActivity;
import com.landelin.ygtool.activity.old.person.CallOutHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 视频通话的透传消息：对方发来的邀请(calltype "video")打开来电页面，
 * 对方接听(calltype "openvideo")时呼出页面进入通话，
 * 对方取消或拒绝(calltype "closevideo")时关闭正在响铃的来电页面或呼出页面
 */
public class CallMessageListener implements IYWP2PPushListener {

	@Override
	public void onPushMessage(IYWContact contact, List<YWMessage> messages) {
		for (YWMessage message : messages) {
			String callType;
			JSONObject content;
			try {
				// Content that is not a JSON object throws and the message is skipped; a JSON
				// object without calltype gives "", which matches no branch.
				content = new JSONObject(message.getContent());
				callType = content.optString("calltype");
			} catch (JSONException e) {
				// 不是通话消息
				continue;
			}
			if ("video".equals(callType)) {
				Context context = ApplicationEx.getAppContext();
				Intent intent = new Intent(context, CallInActivity.class);
				// NEW_TASK is needed because the activity is started from the application context,
				// not from an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// A callerid in the payload wins; without it the sender's IM user id is used.
				intent.putExtra("user_id", content.optString("callerid", contact.getUserId()));
				intent.putExtra("EXTRA_CHANNEL_ID", content.optString("channel"));
				context.startActivity(intent);
			} else if ("openvideo".equals(callType) && CallOutActivity.callHandler != null) {
				CallOutActivity.callHandler.obtainMessage(CallOutHandler.ANSWERED, content.optString("channel")).sendToTarget();
			} else if ("closevideo".equals(callType)) {
				// Both screens are told to close, because one closevideo can end either a ringing
				// incoming call or a waiting outgoing call.
				if (CallInActivity.callHandler != null) {
					CallInActivity.callHandler.sendEmptyMessage(0);
				}
				if (CallOutActivity.callHandler != null) {
					CallOutActivity.callHandler.sendEmptyMessage(CallOutHandler.ENDED);
				}
			}
		}
	}
}
