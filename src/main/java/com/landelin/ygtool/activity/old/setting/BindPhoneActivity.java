/*
 * Screen for binding a new phone number to the current user. The countdown button sends a code
 * request for the typed number and starts its countdown. The OK button validates the number and
 * code, then sends a bind request through ProtocolBill. When the bind response arrives,
 * onTaskSuccess shows the server's message, stores the new number as the user's name, sets
 * RESULT_OK and closes. Every touch on the screen first hides the keyboard.
 */
package com.landelin.ygtool.activity.old.setting;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.KeyboardUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.CountDownButton;

public class BindPhoneActivity extends BaseNetActivity implements
        View.OnClickListener, CountDownButton.CountDownClickListener {
    private TextView phoneText;
    /**
     * Left package-private, like codeButton, so other classes in this package can reach it.
     */
    EditText phoneEdit;
    private EditText codeEdit;
    private View okButton;
    CountDownButton codeButton;

    public BindPhoneActivity() {
        super(R.layout.act_bind_phone);
    }


    @Override
    public void getIntentData() {

    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("绑定手机");
        phoneText = (TextView) findViewById(R.id.tv_phone);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        okButton = findViewById(R.id.btn_ok);
        codeButton = (CountDownButton) findViewById(R.id.cd_btn);

    }

    /**
     * Returns true only when the phone is non-blank and exactly 11 characters long and the code is
     * non-blank. The first failing check shows its hint. The length test uses untrimmed text, so a
     * leading space counts toward the 11.
     */
    private boolean checkInput() {
        boolean ret = false;
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast(R.string.ui_phone_hint);
        } else if (phoneEdit.getText().toString().length() != 11) {
            showToast(R.string.ui_phone_format_hint);
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showToast(R.string.ui_register_code_hint);
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void initViews() {
        // The user model's name holds the current phone number here; onTaskSuccess replaces it
        // after a successful bind.
        phoneText.setText(getNowUser().getName());
        codeButton.setEnabled(true);
        codeButton.setClickEvent(this);
        // The listener object is built with this activity so it can reach the activity's members.
        codeButton.setshowText(new BindPhoneCountDownListener(this));
        okButton.setOnClickListener(this);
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
        // Only the bind request code is handled; any other response has no effect here.
        if ("rq_bound_phone".equals(baseModel.getRequestcode())) {
            showToast(((UserModel) baseModel.getResponse()).getTs());
            UserModel u = getNowUser();
            // The number stored is the field's text at response time, not a copy taken when the
            // request was sent.
            u.setName(phoneEdit.getText().toString());
            // The result is set before finish so the calling screen receives RESULT_OK.
            setResult(RESULT_OK);
            setNowUser(u);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (checkInput()) {
                    isControl.add(false);
                    showDialog();
                    ProtocolBill.getInstance().bindPhone(this, getNowUser().getUserid(), phoneEdit.getText().toString(),
                            codeEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 触摸屏幕隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs before the touch reaches any view, so the keyboard hides first and normal
        // dispatch then continues.
        KeyboardUtil.hideKeyboard(this, phoneEdit);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCountDownClick() {
        // The test is length >= 11, unlike checkInput's exact 11, so a 12-character entry still
        // gets a code request.
        if (phoneEdit.length() >= 11) {
            // The body is a JSON object built by string concatenation with the typed number as
            // recnum. The countdown starts as soon as sendMessage returns.
            ProtocolBill.getInstance().sendMessage(this, "1", "{\"recnum\":\"" + phoneEdit.getText().toString() + "\"}");
            codeButton.startCountDown();
        }else{
            showToast("请输入新手机号");
        }
    }
}
