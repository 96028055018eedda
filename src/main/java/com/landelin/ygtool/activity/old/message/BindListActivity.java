package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MessageListAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the messages of one IM conversation, picked by the user id passed in the intent. The list
 * can be refreshed from the top, extended from the bottom, and each row has a single swipe delete
 * item.
 */
public class BindListActivity extends BaseNetActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private SwipeMenuListView listView;
    List<YWMessage> loadedMessages;
    int messageCount;
    List<YWMessage> messageList;
    MessageListAdapter adapter;
    private PullToRefreshView refreshView;

    YWConversation conversation;
    private String userId = "";
    private int selectedPosition = -1;
    private int listType = 0;
    private String tag = getClass().getName();

    public BindListActivity() {
        super(R.layout.act_bind_list);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Expects a String extra under "data". A null conversation is only logged, and the later
        // calls dereference it without a check.
        userId = (String) getIntent().getSerializableExtra("data");
        conversation = ApplicationEx.imKit.getConversationService().getConversationByUserId(userId);
        if (conversation == null) {
            FileLogger.error(tag, "userId" + userId);
        }
    }

    @Override
    public void findIds() {
        super.findIds();
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (SwipeMenuListView) findViewById(R.id.lv_message);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(BindListActivity.this);
        mTitle.setTitle("易工具通知");
        mTitle.setRightText("清空");
        mTitle.getRightText().setOnClickListener(new ClearAllClickListener(this));

        // LoadMessageCallback clears messageList and notifies adapter, which are both created just
        // below. The callback therefore must not run before this method has finished.
        loadMessages();

        messageList = new ArrayList<>();
        adapter = new MessageListAdapter(this, messageList);
        adapter.currentPosition = listType;
        listView.setAdapter(adapter);

        SwipeMenuCreator creator = new SwipeMenuCreatorImpl(this);

        // set creator
        listView.setMenuCreator(creator);

        // set OnMenuItemClickListener
        listView.setOnMenuItemClickListener(new MenuItemClickListener(this));

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * Asks for the newest 20 messages. messageCount is the window size that both load callbacks
     * compare against loadedMessages.size(), and they read loadedMessages only after success.
     */
    private void loadMessages() {
        messageCount = 20;
        loadedMessages = conversation.getMessageLoader().loadMessage(messageCount, new LoadMessageCallback(this));
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
    }

    /**
     * Accepting calls bindCompany with getNowType() - 1 as a string, so type 3 is sent as "2".
     * Declining calls bindOrders. Either one removes the row at pos, but only on success.
     */
    public void requestBinding(int pos, final String notificationId, final String notificationUserId, final String role, boolean isAccept) {
        if (isAccept) {
            ProtocolBill.getInstance().bindCompany(new BindCallback(this, pos), notificationId, notificationUserId, "" + (getNowType() - 1));
        } else {
            ProtocolBill.getInstance().bindOrders(new RemoveCallback(this, pos), notificationId, notificationUserId);
        }
    }

    /**
     * The message is looked up through the adapter before it is removed from messageList, so
     * position must still index the rows currently shown. The stored copy is deleted only from the
     * conversation of user id "1", and only when that conversation exists.
     */
    public void removeMessage(int position) {
        FileLogger.error("removeMessage:", "msgList.size():" + loadedMessages.size());
        selectedPosition = position;

        YWConversation cantactConversation = ApplicationEx.imKit.getConversationService().getConversationByUserId("1");
        if (cantactConversation != null) {
            cantactConversation.getMessageLoader().deleteMessage(adapter.getMessage(position));
        }

        messageList.remove(adapter.getMessage(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Ends the pull animation at once; the reload finishes later in LoadMessageCallback.
        view.onHeaderRefreshComplete();
        loadMessages();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.onFooterRefreshComplete();
        // LoadMoreCallback reads the size of loadedMessages to decide whether anything older
        // arrived.
        conversation.getMessageLoader().loadMoreMessage(new LoadMoreCallback(this));
    }
}
