/*
 * Drives password recovery. The user enters a phone number, asks for a verification code through
 * the count-down button, then submits the number, new password and code. ForgetMobileTextWatcher
 * and ForgetCountDownTextListener reach back into this activity's package-private fields and
 * setCodeButtonEnabled to control the code button. ProtocolBill replies arrive in onTaskSuccess,
 * which tells them apart by request code. initViews uses the views that findIds assigns.
 */
package com.landelin.ygtool.activity.old.login;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.KeyboardUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.CountDownButton;

/**
 * 找回密码
 */
public class ForgetActivity extends BaseNetActivity implements View.OnClickListener,
        CountDownButton.CountDownClickListener {
    /**
     * Package-private, like codeButton, so the watcher and count-down listener in this package can
     * read it.
     */
    EditText mobileEdit;
    CountDownButton codeButton;
    private EditText codeEdit, passwordEdit;
    private LinearLayout bottomLayout;
    private View okButton;
    /**
     * Starts empty, but getIntentData replaces it with the caller's "data" extra; it is passed
     * unchanged as the last argument of forgetPassword.
     */
    private String intentData = "";

    public ForgetActivity() {
        super(R.layout.act_forget);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        intentData = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("找回密码");

        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        codeEdit = (EditText) findViewById(R.id.et_code);
        codeButton = (CountDownButton) findViewById(R.id.cd_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        // The bottom area starts hidden.
        bottomLayout.setVisibility(View.INVISIBLE);
        okButton = findViewById(R.id.tv_ok);

    }

    @Override
    public void initViews() {
        codeButton.setText(R.string.ui_get_new_password);
        mobileEdit.addTextChangedListener(new ForgetMobileTextWatcher(this));
        // The code button starts disabled; the mobile text watcher decides when it becomes usable.
        codeButton.setEnabled(false);
        codeButton.setClickEvent(this);
        codeButton.setshowText(new ForgetCountDownTextListener(this));
        okButton.setOnClickListener(this);

    }

    final void setCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            codeButton.setEnabled(true);
        } else {
            codeButton.setEnabled(false);
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem found. Emptiness tests
     * use trimmed text, but the length test counts the raw text, so spaces count toward the 11
     * characters.
     */
    private boolean checkInput() {
        boolean flag = false;

        if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
            showToast(R.string.ui_phone_hint);
        } else if (mobileEdit.getText().toString().length() != 11) {
            showToast(" 输入正确的手机格式");
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showToast(R.string.ui_register_code_hint);
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            showToast(R.string.ui_forget_password_hint);
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    public void onTaskSuccess(final BaseModel baseModel) {
        // A sent code needs no follow-up. A successful reset toasts the server's response text and
        // closes the screen.
        if ("rq_send_message".equals(baseModel.getRequestcode())) {
            // nothing to do once the verification code has been sent
        } else if ("rq_forget_password".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (checkInput()) {
                    isControl.add(false);
                    showDialog("正在修改...");
                    // The phone number, password and code are sent as typed, without trimming.
                    ProtocolBill.getInstance().forgetPassword(this, mobileEdit.getText().toString(),
                            passwordEdit.getText().toString(), codeEdit.getText().toString(),
                            intentData);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCountDownClick() {
        // Shows a progress dialog, requests a code with type "2" and the number wrapped as a JSON
        // recnum field, then starts the count-down at once without waiting for the reply.
        isControl.add(false);
        showDialog("正在获取...");
        ProtocolBill
                .getInstance()
                .sendMessage(
                        this,
                        "2",
                        "{\"recnum\":\""+ mobileEdit.getText().toString() + "\"}");
        codeButton.startCountDown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch hides the keyboard for all three fields before normal dispatch continues.
        KeyboardUtil.hideKeyboard(this, mobileEdit);
        KeyboardUtil.hideKeyboard(this, codeEdit);
        KeyboardUtil.hideKeyboard(this, passwordEdit);
        return super.dispatchTouchEvent(ev);
    }
}
