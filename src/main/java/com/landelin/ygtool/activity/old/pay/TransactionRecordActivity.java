/*
 * Transaction-history screen using a RefreshListHelper over an empty list. initViews removes the
 * row dividers, shows the refreshing state and calls onRefresh, which shows the progress dialog.
 * Replies tagged rq_get_order_info reach onTaskSuccess, whose branch for them is empty.
 */
package com.landelin.ygtool.activity.old.pay;

import android.content.Intent;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;

/**
 * 交易记录界面
 */
public class TransactionRecordActivity extends BaseNetActivity implements
        RefreshListHelper.RefreshCallback {
    private RefreshListHelper recordList;
    private int pageIndex = 1;

    public TransactionRecordActivity() {
        super(R.layout.act_refreshlist);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("交易记录");
        // No adapter for the records yet: the list starts empty.
        recordList = new RefreshListHelper(this, new ArrayList<>(), null, this);
    }

    @Override
    public void initViews() {
        recordList.getListView().setDividerHeight(0);
        // After the refreshing state is set, onRefresh is called directly instead of waiting for a
        // pull gesture.
        recordList.startRefreshing();
        onRefresh();
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_get_order_info".equals(model.getRequestcode())) {

        }
    }

    @Override
    public void onRefresh() {
        showDialog();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
