/*
 * Screen for the advance-payment balance. It passes the layout id act_advance_payment to
 * BaseNetActivity. findIds builds the title bar, labels its right-hand text as the
 * transaction-detail entry and sends its clicks to AdvancePaymentClickListener.
 */
package com.landelin.ygtool.activity.old.pay;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 预付款
 */
public class AdvancePaymentActivity extends BaseNetActivity {
    public AdvancePaymentActivity() {
        super(R.layout.act_advance_payment);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("预付款金");
        mTitle.setRightText("交易明细");
        mTitle.getRightText().setOnClickListener(new AdvancePaymentClickListener(this));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onTaskSuccess(BaseModel obj) {

    }
}
