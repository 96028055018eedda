/*
 * Screen for setting a payment password with a verification code. The countdown button requests a
 * code for the number shown in mobileText. The OK view validates both password fields and sends
 * the number, code and both passwords through ProtocolBill. onTaskSuccess closes the screen on
 * either of two response codes: it reads the message from a UserModel for one and from a plain
 * String for the other. A checkbox toggles password visibility through
 * PayPasswordVisibilityListener.
 */
package com.landelin.ygtool.activity.old.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.CountDownButton;

public class PayPasswordActivity extends BaseNetActivity implements
        View.OnClickListener, CountDownButton.CountDownClickListener {
    private TextView mobileText;
    private TextView okText;
    private EditText codeEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    private CheckBox showPwdCheck;
    CountDownButton codeButton;

    public PayPasswordActivity() {
        super(R.layout.act_pay_passwrd);
    }

    @Override
    public void findIds() {
        // Calls the base findIds first, then looks up this screen's views.
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("支付密码");
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        codeEdit = (EditText) findViewById(R.id.et_code);
        codeButton = (CountDownButton) findViewById(R.id.cd_btn);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pay);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pay);
        okText = (TextView) findViewById(R.id.tv_ok);
        showPwdCheck = (CheckBox) findViewById(R.id.cb_show_pwd);
    }

    @Override
    public void initViews() {
        // The user's name is shown as the mobile number. The same text is later sent as the number
        // in both the code request and the password request.
        mobileText.setText(getNowUser().getName());
        okText.setOnClickListener(this);
        showPwdCheck
                .setOnCheckedChangeListener(new PayPasswordVisibilityListener(this));
        codeButton.setEnabled(true);
        codeButton.setClickEvent(this);
        codeButton.setshowText(new PayPasswordCountDownListener(this));
    }
    /**
     * Package-visible toggle for the code button; it behaves like codeButton.setEnabled(enable).
     */
    final void setCountDownEnabled(boolean enable) {
        if (enable) {
            codeButton.setEnabled(true);
        } else {
            codeButton.setEnabled(false);
        }
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // The two branches read the response differently: the UserModel's ts for rq_up_password,
        // and the response itself cast to String for rq_set_paypassword. Each cast must match what
        // that request returns.
        if ("rq_up_password".equals(baseModel.getRequestcode())) {
            showToast(((UserModel) baseModel.getResponse()).getTs());
            dissDialog();
            finish();
        } else if ("rq_set_paypassword".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            dissDialog();
            finish();
        }
    }

    /**
     * Checks run in order: new password non-blank, confirmation non-blank, both 6 to 16
     * characters, then equal. For example, "12345" fails the length rule, while "123456" and
     * "123457" pass length but differ.
     */
    private boolean checkInput() {
        boolean ret = false;
        if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
            showToast(R.string.ui_new_pay_password_hint);
        } else if (TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
            showToast(R.string.ui_confirm_pay_password_hint);
        } else if (newPwdEdit.length() < 6 || newPwdEdit.length() > 16 || confirmPwdEdit.length() < 6 || confirmPwdEdit.length() > 16) {
            showToast("密码由6-16位字符组成");
        } else {
            // On a mismatch both fields are cleared, so the user must type the pair again.
            if (!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) {
                showToast("两次输入不相同请重新输入");
                newPwdEdit.setText("");
                confirmPwdEdit.setText("");
            } else {
                ret = true;
            }

        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (checkInput()) {
                    showDialog("修改中...");
                    isControl.add(false);
                    // The code is not checked locally, so an empty code is still sent.
                    ProtocolBill.getInstance().setPayPassword(this, getNowUser().getUserid(), mobileText.getText().toString(),
                            codeEdit.getText().toString(), newPwdEdit.getText().toString(), confirmPwdEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCountDownClick() {
        // No input check comes first because the number comes from mobileText, which is filled
        // from the user model rather than typed. The countdown starts as soon as sendMessage
        // returns, without waiting for a reply.
        isControl.add(false);
        showDialog("正在获取...");
        ProtocolBill.getInstance().sendMessage(this, "5", "{\"recnum\":\"" + mobileText.getText() + "\"}");
        codeButton.startCountDown();
    }
}
