/*
 * Starts a video call with the selected contacts. Each selected username gets a conversation,
 * created if missing, and a transparent custom message announcing the call. The caller's own
 * channel screen then opens once. With nothing selected, only a toast appears.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.agora.ChannelActivity;

class InviteManVideoCallListener implements View.OnClickListener {
    private final InviteManActivity activity;

    InviteManVideoCallListener(InviteManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedUserNames.size() == 0) {
            activity.showToast("请选择联系人");
        } else {
            for (int i = 0; i < activity.selectedUserNames.size(); i++) {
                // activity.conversation is overwritten on each pass, so after the loop it holds
                // the last selected user's conversation.
                activity.conversation = ApplicationEx.conversationCreator
                        .createConversationIfNotExist(activity.selectedUserNames.get(i));
                YWCustomMessageBody body = new YWCustomMessageBody();

                body.setTransparentFlag(1);
                // The channel and the caller id are both the current user's id. For example, user
                // id 42 gives {calltype:"video",channel:42,callerid:42}, so every invitee is
                // pointed at the caller's own channel.
                body.setContent("{calltype:\"video\",channel:"
                        + BaseActivity.getNowUser().getUserid() + ",callerid:"
                        + BaseActivity.getNowUser().getUserid() + "}");
                YWMessage message = YWMessageChannel.createCustomMessage(body);
                activity.conversation.getMessageSender().sendMessage(message, 120,
                        null);
            }
            // The intent uses the same user id as the channel id, matching the messages just sent.
            // It opens only after every invitation has been handed to its sender.
            Intent intent = new Intent(activity, ChannelActivity.class);
            intent.putExtra("EXTRA_CALLING_TYPE", 256);
            intent.putExtra("user_id", BaseActivity.getNowUser().getUserid());
            intent.putExtra("EXTRA_CHANNEL_ID", BaseActivity.getNowUser().getUserid());
            activity.startActivity(intent);

        }

    }
}
