/*
 * Withdrawal screen where the user enters an Alipay account and an amount. The submit button
 * validates both before asking ProtocolBill to generate an order number for the current user.
 * findIds looks up the fields first, then initViews wires the submit click and an
 * AmountTextWatcher on the amount field. Task results are passed on to PaymentBaseActivity's
 * onTaskSuccess.
 */
package com.landelin.ygtool.activity.old.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 提现
 */
public class ExtractActivity extends PaymentBaseActivity implements View.OnClickListener {
    EditText amountField;
    private Button submitButton;
    private EditText accountField;

    public ExtractActivity() {
        super(R.layout.act_extract);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("提现");
        accountField = (EditText) findViewById(R.id.et_account);
        amountField = (EditText) findViewById(R.id.et_monery);
        submitButton = (Button) findViewById(R.id.btn_mention);
    }

    @Override
    public void initViews() {
        submitButton.setOnClickListener(this);
        amountField.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    public void onTaskSuccess(BaseModel obj) {
        super.onTaskSuccess(obj);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mention:
                // Checks run in a fixed order: account, amount present, amount numeric, minimum.
                // The first failure shows its toast and leaves the switch without sending
                // anything.
                if (accountField.getText().toString().isEmpty()) {
                    showToast("请输入支付宝账号");
                    break;
                }
                if (amountField.getText().toString().isEmpty()) {
                    showToast("请输入提现金额");
                    break;
                }

                // The minimum is 100 inclusive: 99.99 is rejected and 100 passes. Text that is not
                // a number, such as ".", is treated like an empty amount.
                double amount;
                try {
                    amount = Double.parseDouble(amountField.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入提现金额");
                    break;
                }
                if (amount < 100.00D) {
                    showToast("提现金额最少100");
                    break;
                }

                // The amount is parsed again and appended to "", so the request carries Java's
                // double text: input "100" is sent as "100.0" and "150.5" as "150.5".
                ProtocolBill.getInstance().generateOrderSn(this, getNowUser().getUserid(), "2", "1", "", Double.parseDouble(amountField.getText().toString()) + "");
                break;
        }
    }
}
