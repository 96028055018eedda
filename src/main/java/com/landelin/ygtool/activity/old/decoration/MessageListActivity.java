package com.landelin.ygtool.activity.old.decoration;

import android.widget.ListView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 消息列表: a tap on a row opens the person center. No adapter or request feeds this list, so it
 * shows no rows.
 */
public class MessageListActivity extends BaseActivity {
    private ListView messageList;

    public MessageListActivity() {
        super(R.layout.act_message_list);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("消息");
        messageList = (ListView) findViewById(R.id.lv_message);
    }

    @Override
    public void initViews() {
        messageList.setOnItemClickListener(new MessageItemClickListener(this));
    }
}
