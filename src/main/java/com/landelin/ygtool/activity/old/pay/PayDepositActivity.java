/*
 * PayActivity variant for deposits. It sets its own layout before the parent looks up views, then
 * writes money into an extra amount field after the parent's initViews has run.
 */
package com.landelin.ygtool.activity.old.pay;

import android.widget.TextView;

import com.landelin.ygtool.business.R;

public class PayDepositActivity extends PayActivity {

    private TextView depositMoneyText;

    @Override
    public void findIds() {
        // Has to come before super.findIds so that the parent's findViewById calls search this
        // layout.
        setContentView(R.layout.act_pay_deposit);
        super.findIds();
        mTitle.setTitle("缴纳定金");
        depositMoneyText = (TextView) findViewById(R.id.tv_money);
        depositMoneyText = (TextView) findViewById(R.id.tv_money);

    }

    @Override
    public void initViews() {
        super.initViews();
        depositMoneyText.setText(money + "元");
    }
}
