// Stand-in for the Alibaba OpenIM SDK: its chat screen, kept plain: the title bar that the app's
// advice gives, the conversation's messages, a text box and a send button.
package com.alibaba.mobileim.local;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of the account in "account" with the user in "userId", or in the group "tribeId"
 * (YWIMKit's chat intents). What is sent goes through the conversation's message sender.
 */
public class LocalChatActivity extends Activity implements IYWMessageListener {
	static final String EXTRA_ACCOUNT = "account";

	private LocalConversation conversation;
	private List<YWMessage> messages;
	private LinearLayout messageList;
	private EditText input;
	private boolean shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalAccount account = LocalIM.account(getIntent().getStringExtra(EXTRA_ACCOUNT));
		conversation = getIntent().hasExtra("tribeId")
				? account.conversations.tribe(getIntent().getLongExtra("tribeId", 0), true)
				: account.conversations.p2p(getIntent().getStringExtra("userId"), true);
		if (conversation == null) {
			finish();
			return;
		}
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		IMChattingPageUI advice = LocalIM.advice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class);
		View title = advice == null ? null : advice.getCustomTitleView(this, getLayoutInflater(), conversation);
		if (title == null) {
			title = new TextView(this);
			((TextView) title).setText(conversation.getConversationName());
		}
		page.addView(title);
		messageList = new LinearLayout(this);
		messageList.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(messageList);
		page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(this);
		input = new EditText(this);
		bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		bar.addView(send);
		page.addView(bar);
		setContentView(page);
		messages = conversation.getMessageLoader().loadMessage(20, null);
		conversation.getMessageLoader().addMessageListener(this);
		showMessages();
	}

	/** Sends what is typed; an empty box sends nothing. */
	private void send() {
		String text = input.getText().toString();
		if (text.trim().length() == 0) {
			return;
		}
		YWCustomMessageBody body = new YWCustomMessageBody();
		body.setContent(text);
		conversation.getMessageSender().sendMessage(conversation.type == YWConversationType.Tribe
				? YWMessageChannel.createTribeCustomMessage(body) : YWMessageChannel.createCustomMessage(body), 120, null);
		input.setText("");
	}

	/** One line a message, "author: text"; call signalling (transparent messages) is not shown. */
	private void showMessages() {
		messageList.removeAllViews();
		for (YWMessage message : new ArrayList<YWMessage>(messages)) {
			if (!((LocalMessage) message).isTransparent()) {
				TextView line = new TextView(this);
				line.setText(message.getAuthorUserName() + ": " + message.getContent());
				messageList.addView(line);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		shown = true;
		if (conversation != null) {
			conversation.markRead();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		shown = false;
	}

	@Override
	public void onItemComing() {
		showMessages();
		if (shown) {
			conversation.markRead();
		}
	}

	@Override
	public void onItemUpdated() {
		showMessages();
	}

	@Override
	public void onInputStatus(byte status) {
	}
}
