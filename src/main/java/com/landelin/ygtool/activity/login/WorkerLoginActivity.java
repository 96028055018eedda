/*
 * Logs a worker in with a phone number and an SMS code. A text watcher enables the code button
 * only when the mobile field has 11 characters and the countdown reads 60. Tapping the button
 * sends an SMS request and starts the countdown, whose label and re-enabling are handled by
 * WorkerLoginCountDownCallback. The login tap validates the inputs and calls workerLogin. Its
 * success path matches LoginActivity: "rq_worker_login" stores, caches and binds the user and
 * initializes IM once, then "rq_initdata" finishes the screen with RESULT_OK.
 */
package com.landelin.ygtool.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.openim.LoginSampleHelper;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CountDownButton;
import com.testin.agent.TestinAgent;

public class WorkerLoginActivity extends BaseNetActivity implements
        View.OnClickListener, CountDownButton.CountDownClickListener {

    public WorkerLoginActivity() {
        super(R.layout.activity_worker_login);
    }


    /**
     * Package-private, because WorkerLoginCountDownCallback reads its length when the countdown
     * finishes.
     */
    EditText mobileEdit;

    private EditText codeEdit;
    /**
     * Package-private, because the countdown callback reads its count and sets its label.
     */
    CountDownButton codeButton;
    private TextView registerLoginButton;
    private ImageView backButton;
    private String tempText = "";

    @Override
    public void findIds() {
        super.findIds();
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        codeEdit = (EditText) findViewById(R.id.et_code);
        codeButton = (CountDownButton) findViewById(R.id.cd_btn);
        registerLoginButton = (TextView) findViewById(R.id.tv_register_and_login);
        backButton = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    public void initViews() {
        backButton.setOnClickListener(this);
        mobileEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A count of 60 is treated as idle. Reaching 11 digits while the count is at 42
                // keeps the button disabled, and deleting one digit disables it again.
                if (s.length() == 11 && codeButton.getCount() == 60) {
                    setCodeButtonEnabled(true);
                } else {
                    setCodeButtonEnabled(false);
                }
            }
        });
        // The button starts disabled because the watcher fires only on a change and the field
        // starts out untouched.
        codeButton.setEnabled(false);
        codeButton.setClickEvent(this);
        codeButton.setshowText(new WorkerLoginCountDownCallback(this));
        registerLoginButton.setOnClickListener(this);
    }

    /**
     * Package-private, so the countdown callback can switch the button with the same call.
     */
    final void setCodeButtonEnabled(boolean isEnable) {
        if (isEnable) {
            codeButton.setEnabled(true);
        } else {
            codeButton.setEnabled(false);
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_worker_login".equals(model.getRequestcode())) {
            UserModel userModel = (UserModel) model.getResponse();
            // Unlike the password login, no password is stored on the user model here before it is
            // cached.
            setNowUser(userModel);
            TestinAgent.setUserInfo("Username" + userModel.getUsername()
                    + ";nickname" + userModel.getNickname());
            CacheStore.save(this, "key_userinfo", userModel);
            showToast(model.getMsg());
            AlibabaSDK.getService(CloudPushService.class).bindAccount(userModel.getChildId(),
                    new WorkerLoginPushCallback(this));
            // The kit is created only when the static field is null, so a second login in the same
            // process reuses the first user's kit.
            if (ApplicationEx.imKit == null) {
                ApplicationEx.imKit = LoginSampleHelper.getInstance().initIMKit(getNowUser().getUserid(), appkey);
                ApplicationEx.contactService = ApplicationEx.imKit.getContactService();
                ApplicationEx.conversationCreator = ApplicationEx.imKit.getIMCore().getConversationService()
                        .getConversationCreater();
            }
            isControl.add(false);
            // The screen stays open until the "rq_initdata" response arrives, and that response
            // closes it.
            ProtocolBill.getInstance().initData(this, getNowUser().getChildId(), "1");
            return;
        } else if ("rq_initdata".equals(model.getRequestcode())) {
            FileLogger.error("onTaskSuccess", "rq_initdata");
            dissDialog();
            setResult(RESULT_OK);
            finish();
            return;
        } else if ("rq_send_message".equals(model.getRequestcode())) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_and_login:
                if (validateInputs()) {
                    showDialog("正在登录...");
                    isControl.add(false);
                    // The raw mobile text is sent. It passed validateInputs, so it has exactly 11
                    // characters.
                    ProtocolBill.getInstance().workerLogin(this, mobileEdit.getText()
                                    .toString(), codeEdit.getText().toString(),
                            "1");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private boolean validateInputs() {
        boolean isInputRight = false;
        if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
            showToast(R.string.ui_phone_hint);
        } else if (!(mobileEdit.getText().toString().length() == 11)) {
            showToast(R.string.ui_phone_format_hint);
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showToast(R.string.ui_register_code_hint);
        } else {
            isInputRight = true;
        }

        return isInputRight;
    }

    @Override
    public void onCountDownClick() {
        // The body is built by string concatenation. For example, 13800000000 gives
        // {"recnum":"13800000000"}.
        ProtocolBill.getInstance().sendMessage(this, "7",
                "{\"recnum\":\"" + mobileEdit.getText().toString() + "\"}");
        // The countdown starts right away without waiting for the send result, so the button stays
        // locked even if the request fails.
        codeButton.startCountDown();
    }

}
