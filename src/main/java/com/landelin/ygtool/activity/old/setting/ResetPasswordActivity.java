/*
 * Change-password screen. The user enters the old and new passwords, which a checkbox can reveal
 * through ResetPasswordVisibilityListener. OK validates both fields and sends the child id,
 * username and both passwords through updatePassword. When rq_up_password comes back, the new
 * password is written into the cached user, the server's String message is shown, and the screen
 * closes.
 */
package com.landelin.ygtool.activity.old.setting;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.KeyboardUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

public class ResetPasswordActivity extends BaseNetActivity implements
        View.OnClickListener {
    /**
     * Package-private, so classes in this package can reach these fields.
     */
    EditText oldPwdEdit;
    EditText newPwdEdit;
    private CheckBox showPwdCheck;
    private TextView okText;

    public ResetPasswordActivity() {
        super(R.layout.act_reset_psd);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("修改密码");
        oldPwdEdit = (EditText) findViewById(R.id.et_old);
        newPwdEdit = (EditText) findViewById(R.id.et_new);
        okText = (TextView) findViewById(R.id.tv_ok);
        showPwdCheck = (CheckBox) findViewById(R.id.cb_show_pwd);
    }

    @Override
    public void initViews() {
        okText.setOnClickListener(this);
        showPwdCheck
                .setOnCheckedChangeListener(new ResetPasswordVisibilityListener(this));
    }

    /**
     * 触摸屏幕隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both fields are passed because the keyboard may belong to either one.
        KeyboardUtil.hideKeyboard(this, oldPwdEdit);
        KeyboardUtil.hideKeyboard(this, newPwdEdit);
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_up_password".equals(baseModel.getRequestcode())) {
            UserModel u = getNowUser();
            // The stored password is the field's text at response time; setNowUser saves the
            // changed model.
            u.setUserPassword(newPwdEdit.getText().toString());
            setNowUser(u);
            showToast((String) baseModel.getResponse());
            dissDialog();
            finish();
        }
    }

    /**
     * Checks run in order: old password non-blank, new password non-blank, then both 6 to 16 raw
     * characters. For example, old "abc123" with new "abc" fails on length. No confirmation field
     * exists, and old and new may be equal.
     */
    private boolean checkInput() {
        boolean ret = false;
        if (TextUtils.isEmpty(oldPwdEdit.getText().toString().trim())) {
            showToast(R.string.ui_old_password_hint);
        } else if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
            showToast(R.string.ui_new_password_hint);
        } else if (oldPwdEdit.length() < 6 || oldPwdEdit.length() > 16 || newPwdEdit.length() < 6 || newPwdEdit.length() > 16) {
            showToast("密码由6-16位字符组成");
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (checkInput()) {
                    // The progress dialog opens before the request and is dismissed in
                    // onTaskSuccess once rq_up_password returns.
                    showDialog("修改中...");
                    isControl.add(false);
                    // 调接口
                    ProtocolBill
                            .getInstance()
                            .updatePassword(this,
                                    getNowUser().getChildId(),
                                    getNowUser().getUsername(),
                                    oldPwdEdit.getText().toString(),
                                    newPwdEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
