/*
 * Signs in with an account and a password. A login tap runs only when both fields are non-blank
 * and sends them through ProtocolBill.login. The "rq_login" response stores and caches the user,
 * binds the push account, creates the IM kit if there is none yet, and starts a second
 * "rq_initdata" request. Only that second response closes the dialog and finishes with RESULT_OK.
 * userType is taken from getNowType in getIntentData and passed on to the login, forgot-password
 * and register screens. A failure with one exact wrong-password message offers a dialog that leads
 * to ForgetActivity.
 */
package com.landelin.ygtool.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.login.ForgetActivity;
import com.landelin.ygtool.activity.old.login.RegisterActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.KeyboardUtil;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.openim.LoginSampleHelper;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.testin.agent.TestinAgent;

public class LoginActivity extends BaseNetActivity implements View.OnClickListener {
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView loginButton;
    private TextView registerButton;
    private TextView forgetButton;
    /**
     * Holds getNowType() as a string, for example 2 becomes "2". It stays "" until getIntentData
     * runs. LoginForgetDialogListener reads it as well, so it is package-private.
     */
    String userType = "";

    public LoginActivity() {
        super(R.layout.act_login);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        userType = getNowType() + "";
    }

    @Override
    public void findIds() {
        accountEdit = (EditText) findViewById(R.id.et_account);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        forgetButton = (TextView) findViewById(R.id.tv_forget);
        loginButton = (TextView) findViewById(R.id.tv_login);
        registerButton = (TextView) findViewById(R.id.tv_register);
    }

    /**
     * Trimming is used only for the emptiness test. A field of spaces is rejected, but " abc"
     * passes and is sent with its space. The account is checked first, so only one toast shows at
     * a time.
     */
    private boolean validateInput() {
        boolean isInputRight = false;
        if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            showToast("请输入密码");
        } else {
            isInputRight = true;
        }

        return isInputRight;
    }

    @Override
    public void initViews() {
        forgetButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        Log.e("onTaskSuccess", "login===>onTaskSuccess!!");
        if ("rq_login".equals(model.getRequestcode())) {
            // The cast assumes that an "rq_login" response always carries a UserModel.
            UserModel userModel = (UserModel) model.getResponse();
            // The password is kept in memory as typed, untrimmed; the user model is then cached
            // under key_userinfo without it.
            userModel.setUserPassword(passwordEdit.getText().toString());
            // This has to run before getNowUser() is called for the IM kit and for initData below.
            setNowUser(userModel);
            TestinAgent.setUserInfo("Username" + userModel.getUsername()
                    + ";nickname" + userModel.getNickname());
            CacheStore.save(this, "key_userinfo", userModel);
            showToast(model.getMsg());
            // The push binding uses childId, not userid. Its outcome is only logged and does not
            // hold up the login.
            AlibabaSDK.getService(CloudPushService.class).bindAccount(userModel.getChildId(),
                    new LoginBindAccountCallback(this));
            // The kit is kept in ApplicationEx's static fields and created only when it is null. A
            // later login in the same process therefore keeps the kit made for the earlier user
            // id.
            if (ApplicationEx.imKit == null) {
                ApplicationEx.imKit = LoginSampleHelper.getInstance().initIMKit(getNowUser().getUserid(), appkey);
                ApplicationEx.contactService = ApplicationEx.imKit.getContactService();
                ApplicationEx.conversationCreator = ApplicationEx.imKit.getIMCore().getConversationService()
                        .getConversationCreater();
            }
            isControl.add(false);
            // Login is not finished yet: the screen stays open until the "rq_initdata" response
            // arrives.
            ProtocolBill.getInstance().initData(this, getNowUser().getChildId(), "1");
            return;
        } else if ("rq_initdata".equals(model.getRequestcode())) {
            FileLogger.error("onTaskSuccess", "rq_initdata");
            // On the success path, this is the only place the login dialog is dismissed.
            dissDialog();
            setResult(RESULT_OK);
            finish();
            return;
        }
    }

    @Override
    public void onTaskFail(BaseModel model) {
        super.onTaskFail(model);
        Log.e("onTaskFail", "login===>onTaskFail!!");
        // Only an exact match with this one server error text opens the recovery dialog. Other
        // failures get only what super.onTaskFail does.
        if ("密码错误，找回或重置密码".equals(model.getError())) {
            DialogUtil
                    .createAlertDialog(LoginActivity.this,
                            model.getError(), "找回密码", "取消",
                            new LoginForgetDialogListener(this))
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                if (validateInput()) {
                    isControl.add(false);
                    showDialog("正在登录...");
                    ProtocolBill.getInstance().login(this, accountEdit.getText().toString(), passwordEdit.getText()
                            .toString(), userType + "");
                }
                break;
            case R.id.tv_forget:
                // This is started without a result, so coming back from the forgot screen leaves
                // this screen open.
                startActivity(ForgetActivity.class, userType);
                break;
            case R.id.tv_register:
                // Request code 20 is the one onActivityResult checks to close this screen after
                // registration.
                startActivityForResult(RegisterActivity.class, userType,
                        20);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden on every touch, including touches on the two fields. The event is
        // then still dispatched, so the views keep working.
        KeyboardUtil.hideKeyboard(this, accountEdit);
        KeyboardUtil.hideKeyboard(this, passwordEdit);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the register screen (20, registered and signed in) or from identity
        // selection (21) closes this screen with RESULT_OK. Any other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                case 21:
                    setResult(RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

}
