/*
 * Shows the outgoing-call screen while a video call is dialled, with a single cancel button. The
 * channel name comes from the launching intent. Cancelling sends a closevideo signal over the IM
 * conversation with tagUserName, which is inherited from the base activity, and then closes the
 * screen.
 */
package com.landelin.ygtool.activity.old.person;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.DynamicKey;
import com.landelin.ygtool.sdk.net.BaseModel;

public class CallOutActivity extends BaseNetActivity implements View.OnClickListener {

    ImageView cancelButton;
    TextView statusText;
    YWConversation conversation;
    YWCustomMessageBody customBody;
    YWMessage message;
    String[] dotFrames = {"", ".", "..", "..."};
    int dotIndex = 0;
    private DynamicKey dynamicKey;

    /**
     * Static handle to the open outgoing-call screen, set in initViews and nulled in onDestroy, so
     * null means no such screen is alive.
     */
    public static Handler callHandler;

    public CallOutActivity() {
        super(R.layout.activity_call_out);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        dynamicKey = new DynamicKey();
        dynamicKey.setChannelName(getIntent().getStringExtra("EXTRA_CHANNEL_ID"));
    }

    @Override
    public void findIds() {
        cancelButton = (ImageView) findViewById(R.id.activity_call_out_cancel);
        statusText = (TextView) findViewById(R.id.activity_call_out_text);
    }

    @Override
    public void initViews() {
        callHandler = new CallOutHandler(CallOutActivity.this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_call_out_cancel:
                //取消拨号
                conversation = ApplicationEx.conversationCreator.createConversationIfNotExist(tagUserName);
                customBody = new YWCustomMessageBody();
                customBody.setTransparentFlag(1);
                customBody.setContent(dynamicKey.getDynamicKey() + "," + dynamicKey.getVendorKey() + "," + dynamicKey.getChannelName());
                // The body actually sent is this JSON, which replaces the content set on the line
                // above. For channel abc it reads
                // {"calltype":"closevideo","channel":"abc","callerid":"abc"}.
                String content = "{" + "\"calltype\":\"" + "closevideo" + "\"," + "\"channel\":\""
                        + dynamicKey.getChannelName() + "\"," + "\"callerid\":\"" + dynamicKey.getChannelName() + "\"}";
                customBody.setContent(content);
                // isTribe, from the base activity, picks a group message over a one-to-one
                // message.
                if (isTribe)
                    message = YWMessageChannel.createTribeCustomMessage(customBody);
                else
                    message = YWMessageChannel.createCustomMessage(customBody);
                // The signal is handed to the sender before finish, so cancelling both notifies
                // the other side and closes the dialling screen.
                conversation.getMessageSender().sendMessage(message, 120, null);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handler keeps other code from posting to this screen once it is
        // gone.
        callHandler = null;
    }
}
