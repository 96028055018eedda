/*
 * Shows friend-request system messages from a custom IM conversation in a RecyclerView and lets
 * the user accept one. findIds binds the list and title bar, then loads up to 20 messages, marks
 * them read and registers FriendsMessageListener. That listener pushes later changes through the
 * main-thread handler, and onDestroy unregisters it. Accepting a request adds the author as an IM
 * contact and also sends an add-contacts request to the server.
 */
package com.landelin.ygtool.activity.old.message;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.FriendRequestAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class FriendsRequestActivity extends BaseNetActivity implements
		View.OnClickListener {
	RecyclerView recyclerView;
	FriendRequestAdapter adapter;
	private LinearLayoutManager layoutManager;
	YWConversation conversation;
	/**
	 * This is the same id MessageFragment gives its first system row.
	 */
	final String conversationId = "sysfrdreq";
	List<YWMessage> messages = new ArrayList<YWMessage>();

	public FriendsRequestActivity() {
		super(R.layout.activity_friends_request);
	}

	private void setupMessageList() {
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		adapter = new FriendRequestAdapter(this, messages);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		conversation= ApplicationEx.imKit.getConversationService().getCustomConversationByConversationId(conversationId);
		// 还没有收到过好友请求
		if (conversation == null) {
			return;
		}
		messages = conversation.getMessageLoader().loadMessage(20, null);
		// The adapter was built on the empty list above; hand it the loaded one.
		adapter.setMessages(messages);

		ApplicationEx.imKit.getConversationService().markReaded(conversation);
		// The listener is registered only when the conversation exists, which is why onDestroy
		// checks for null before removing it.
		conversation.getMessageLoader().addMessageListener(messageListener);
	}

	@Override
	public void findIds() {
		super.findIds();
		recyclerView=(RecyclerView)findViewById(R.id.rv_link_man);
		mTitle = new CommonTitleBar(this);
		mTitle.showLeftImage();
		mTitle.setTitle("系统消息");
		mTitle.getLeftText().setOnClickListener(this);
		setupMessageList();
	}
	/**
	 * Bound to the main looper, so listener callbacks arriving on any thread touch the adapter on
	 * the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	IYWMessageListener messageListener = new FriendsMessageListener(this);

	@Override
	public void initViews() {

	}

	@Override
	protected void onDestroy() {
		if (conversation != null) {
			conversation.getMessageLoader().removeMessageListener(messageListener);
		}
		// Drops any MarkReadTask or RefreshAdapterTask still queued, so none runs after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 同意好友请求：加对方为IM好友，并在服务器上添加联系人
	 */
	public void agree(YWMessage request) {
		// The IM contact is added first. The dialog is then shown while the server request for the
		// same author id is sent.
		ApplicationEx.contactService.addContact(request.getAuthorId(), appkey, request.getAuthorUserName(), "", null);
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().addContacts(this, getNowUser().getUserid(), request.getAuthorId());
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		// Only the add-contacts reply is handled here, and its response text is shown as a toast.
		if ("rq_add_contacts".equals(model.getRequestcode())) {
			showToast((String) model.getResponse());
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

			case R.id.im_left:

				finish();
				break;


		}
	}


}
