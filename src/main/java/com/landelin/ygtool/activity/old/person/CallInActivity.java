/*
 * Shows an incoming video-call screen that rings with the device's default ringtone and lets the
 * user accept or decline. The caller's user id and the channel name come from the launching intent
 * and are kept in fields that both button branches read. Accepting sends an openvideo signal over
 * the IM conversation and hands the channel to ChannelActivity. Declining sends closevideo
 * instead. Either way the screen finishes, and onDestroy stops the ringtone and clears the static
 * handler.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.agora.ChannelActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.DynamicKey;
import com.landelin.ygtool.sdk.net.BaseModel;

import java.io.IOException;

public class CallInActivity extends BaseNetActivity implements View.OnClickListener {
    private ImageView receiveButton, cancelButton;
    private String userId;
    private DynamicKey dynamicKey;
    private MediaPlayer ringtonePlayer;
    YWConversation conversation;
    YWCustomMessageBody customBody;
    YWMessage message;
    Intent channelIntent;
    /**
     * Static so other code can reach the open call screen. It is set in initViews and reset to
     * null in onDestroy, so null means no incoming-call screen is alive.
     */
    public static Handler callHandler;

    public CallInActivity() {
        super(R.layout.activity_call_in);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("user_id");
        dynamicKey = new DynamicKey();
        // Only the channel name is filled in here, and both replies in onClick use the channel
        // name alone.
        dynamicKey.setChannelName(getIntent().getStringExtra("EXTRA_CHANNEL_ID"));
    }

    @Override
    public void findIds() {
        receiveButton = (ImageView) findViewById(R.id.activity_call_in_recieve);
        cancelButton = (ImageView) findViewById(R.id.activity_call_in_cancel);
    }

    @Override
    public void initViews() {
        callHandler = new CallInHandler(CallInActivity.this);
        receiveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        ringtonePlayer = MediaPlayer.create(this, getRingtoneUri());
        // 没有来电铃声（未设置或放不了）时create返回null，不响铃
        if (ringtonePlayer == null) {
            return;
        }
        // Looping makes the ringtone repeat until onDestroy stops it, after the user answers or
        // declines.
        ringtonePlayer.setLooping(true);
        try {
            ringtonePlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ringtonePlayer.start();
    }

    private Uri getRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_call_in_recieve:
                conversation = ApplicationEx.conversationCreator.createConversationIfNotExist(userId);
                customBody = new YWCustomMessageBody();
                customBody.setTransparentFlag(1);
                // The signal is built by string concatenation. For channel abc it is
                // {"calltype":"openvideo","channel":"abc","callerid":"abc"}, so callerid also
                // carries the channel name.
                String content = "{" + "\"calltype\":\"" + "openvideo" + "\"," + "\"channel\":\""
                        + dynamicKey.getChannelName() + "\"," + "\"callerid\":\"" + dynamicKey.getChannelName() + "\"}";
                customBody.setContent(content);
                // isTribe, inherited from the base activity, selects a group custom message over a
                // one-to-one message.
                if (isTribe)
                    message = YWMessageChannel.createTribeCustomMessage(customBody);
                else
                    message = YWMessageChannel.createCustomMessage(customBody);
                conversation.getMessageSender().sendMessage(message, 120, null);
                //开始通话
                channelIntent = new Intent(CallInActivity.this, ChannelActivity.class);
                channelIntent.putExtra("EXTRA_CALLING_TYPE", 256);
                channelIntent.putExtra("EXTRA_CHANNEL_ID", dynamicKey.getChannelName());
                startActivity(channelIntent);
                finish();
                break;
            case R.id.activity_call_in_cancel:
                conversation = ApplicationEx.conversationCreator.createConversationIfNotExist(userId);
                customBody = new YWCustomMessageBody();
                customBody.setTransparentFlag(1);
                // This is the same signal as the accept branch but with calltype closevideo, sent
                // to the same user so the caller is told the call was declined.
                content = "{" + "\"calltype\":\"" + "closevideo" + "\"," + "\"channel\":\""
                        + dynamicKey.getChannelName() + "\"," + "\"callerid\":\"" + dynamicKey.getChannelName() + "\"}";
                customBody.setContent(content);
                if (isTribe)
                    message = YWMessageChannel.createTribeCustomMessage(customBody);
                else
                    message = YWMessageChannel.createCustomMessage(customBody);
                conversation.getMessageSender().sendMessage(message, 120, null);
                //拒绝来电

                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handler first stops other code from posting to a finished screen.
        // The player is then stopped, released and set to null so it is not released twice.
        callHandler = null;
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }
}
