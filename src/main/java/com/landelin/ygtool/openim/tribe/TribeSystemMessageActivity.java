/*
 * Screen listing the messages of the custom conversation "sysTribe". initViews sets up the
 * RecyclerView, looks up the conversation, loads up to 20 messages, marks them read and registers
 * a listener. onDestroy removes that listener. The listener posts to a main-thread Handler before
 * touching the adapter, and marks new messages read as they arrive. If the conversation does not
 * exist yet, the list stays empty and no listener is registered.
 */
package com.landelin.ygtool.openim.tribe;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.FriendRequestAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 群系统消息：显示自定义会话"sysTribe"（消息列表里"群系统消息"一行）的消息，打开期间保持已读。
 * 还没有这个会话时显示空列表。
 */
public class TribeSystemMessageActivity extends BaseNetActivity {
	/**
	 * Looked up with getCustomConversationByConversationId, so it names a custom conversation, not
	 * a chat with a user.
	 */
	final String conversationId = "sysTribe";
	RecyclerView recyclerView;
	FriendRequestAdapter adapter;
	YWConversation conversation;
	/**
	 * Replaced by the loader's list in initViews; the listener hands this same reference back to
	 * the adapter rather than reloading.
	 */
	List<YWMessage> messages = new ArrayList<YWMessage>();
	/**
	 * 消息回调可能不在主线程，列表在这里刷新
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	TribeMessageListener messageListener;

	public TribeSystemMessageActivity() {
		super(R.layout.activity_tribe_system_message);
	}

	@Override
	public void findIds() {
		super.findIds();
		recyclerView = (RecyclerView) findViewById(R.id.rv_tribe_message);
		mTitle = new CommonTitleBar(this);
		mTitle.showLeftImage();
		mTitle.setTitle("群系统消息");
	}

	@Override
	public void initViews() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		adapter = new FriendRequestAdapter(this, messages);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		// ApplicationEx.imKit must already be set when this screen opens, since its conversation
		// service is called directly.
		conversation = ApplicationEx.imKit.getConversationService().getCustomConversationByConversationId(conversationId);
		if (conversation == null) {
			return;
		}
		// 20 is how many messages to load; null is passed for the callback argument.
		messages = conversation.getMessageLoader().loadMessage(20, null);
		adapter.setMessages(messages);
		ApplicationEx.imKit.getConversationService().markReaded(conversation);
		messageListener = new TribeMessageListener();
		conversation.getMessageLoader().addMessageListener(messageListener);
	}

	/**
	 * Nothing to handle: this screen makes no request through the base class.
	 */
	@Override
	public void onTaskSuccess(BaseModel model) {

	}

	@Override
	protected void onDestroy() {
		// Both checks matter: when the conversation was missing, no listener was ever registered.
		if (conversation != null && messageListener != null) {
			conversation.getMessageLoader().removeMessageListener(messageListener);
			messageListener = null;
		}
		super.onDestroy();
	}

	/**
	 * 新消息：刷新列表并标为已读；消息变化：刷新列表
	 */
	class TribeMessageListener implements IYWMessageListener {

		@Override
		public void onItemComing() {
			// Posting keeps adapter and read-state updates on the main thread, whatever thread
			// delivers the callback.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// No reload: the adapter gets the same list object again and redraws from it.
					adapter.setMessages(messages);
					ApplicationEx.imKit.getConversationService().markReaded(conversation);
				}
			});
		}

		@Override
		public void onItemUpdated() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					adapter.setMessages(messages);
				}
			});
		}

		@Override
		public void onInputStatus(byte status) {

		}
	}
}
