/*
 * Handles sign-up. The user fills in a phone number, password and code and ticks the agreement,
 * then a register request goes out with the identity type and any cached install-channel data. On
 * success the returned user is cached and an init-data request follows. When that succeeds, the
 * screen returns RESULT_OK to its caller. A login reply instead caches the user and opens the
 * password-reset screen. The watcher and count-down listener classes toggle the code button
 * through package-private members.
 */
package com.landelin.ygtool.activity.old.login;

import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.setting.ResetPasswordActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.KeyboardUtil;
import com.landelin.ygtool.widgets.CountDownButton;
import com.fm.openinstall.model.AppData;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseNetActivity implements
        View.OnClickListener, CountDownButton.CountDownClickListener {
    /**
     * Package-private, like codeButton, so RegisterMobileTextWatcher and
     * RegisterCountDownTextListener can read it.
     */
    EditText mobileEdit;
    CountDownButton codeButton;
    private EditText passwordEdit, codeEdit;
    private TextView registerButton, agreementText;
    private ImageView checkImage, backImage;
    private String extraText = "";
    /**
     * Defaults to "1", but getIntentData replaces it with the caller's "data" extra, which
     * SelectIdentityActivity sets from the clicked identity.
     */
    private String identityType = "1";

    public RegisterActivity() {
        super(R.layout.act_register);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        identityType = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        codeEdit = (EditText) findViewById(R.id.et_code);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        checkImage = (ImageView) findViewById(R.id.im_check);
        codeButton = (CountDownButton) findViewById(R.id.cd_btn);
        registerButton = (TextView) findViewById(R.id.tv_register_and_login);
        backImage = (ImageView) findViewById(R.id.iv_back);
    }

    /**
     * Validates the fields in order and toasts only the first failure; the agreement check must be
     * ticked. The length test counts untrimmed characters.
     */
    private boolean checkInput() {
        boolean flag = false;

        if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
            showToast(R.string.ui_phone_hint);
        } else if (mobileEdit.getText().toString().length() != 11) {
            showToast(R.string.ui_phone_format_hint);
        } else if (TextUtils
                .isEmpty(passwordEdit.getText().toString().trim())) {
            showToast(R.string.ui_register_password_hint);
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showToast(R.string.ui_register_code_hint);
        } else if (!checkImage.isSelected()) {
            showToast(R.string.ui_agree_agreement);
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    public void initViews() {
        backImage.setOnClickListener(this);
        // The agreement box starts ticked, so checkInput passes its last test unless the user
        // unticks it.
        checkImage.setSelected(true);
        agreementText.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        mobileEdit.addTextChangedListener(new RegisterMobileTextWatcher(this));
        codeButton.setEnabled(false);
        codeButton.setClickEvent(this);
        codeButton.setshowText(new RegisterCountDownTextListener(this));
        registerButton.setOnClickListener(this);
    }

    final void setCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            codeButton.setEnabled(true);
        } else {
            codeButton.setEnabled(false);
        }
    }

    @Override
    public void onTaskSuccess(final BaseModel baseModel) {
        if ("rq_send_message".equals(baseModel.getRequestcode())) {
            // nothing to do once the verification code has been sent
        } else if ("rq_regist".equals(baseModel.getRequestcode())) {
            // Stores the password the user typed into the returned user before caching it under
            // "key_userinfo", so the cached record carries the password.
            UserModel user = (UserModel) baseModel.getResponse();
            user.setUserPassword(passwordEdit.getText().toString());
            CacheStore.save(this, "key_userinfo", user);
            showToast(baseModel.getMsg());
            isControl.add(false);
            // getNowUser is called after the save above, and its child id is used for the
            // init-data request.
            ProtocolBill.getInstance().initData(this, getNowUser().getChildId(), "1");
        } else if ("rq_initdata".equals(baseModel.getRequestcode())) {
            FileLogger.error("onTaskSuccess", "rq_initdata");
            dissDialog();
            // RESULT_OK tells SelectIdentityActivity to close itself as well.
            setResult(RESULT_OK);
            finish();
        } else if ("rq_login".equals(baseModel.getRequestcode())) {
            UserModel user = (UserModel) baseModel.getResponse();
            user.setUserPassword(passwordEdit.getText().toString());
            CacheStore.save(this, "key_userinfo", user);
            showToast(baseModel.getMsg());
            dissDialog();
            finish();
            // The reset-password screen opens after this screen finishes.
            startActivity(ResetPasswordActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_check:
                // Toggles the agreement tick; its selected state is what checkInput reads.
                if (checkImage.isSelected()) {
                    checkImage.setSelected(false);
                } else {
                    checkImage.setSelected(true);
                }
                break;
            case R.id.tv_agreement:
                startActivity(AgreementActivity.class);
                break;
            case R.id.tv_register_and_login:
                if (checkInput()) {
                    showDialog("正在注册...");
                    isControl.add(false);
                    // Install-channel data cached under "OpenInstallAppData" supplies the from and
                    // to values; both stay empty when nothing is cached.
                    AppData appData = (AppData) CacheStore.read(this, "OpenInstallAppData");
                    String time = (String) CacheStore.read(this, "OpenInstallAppDataTime");
                    String from = "";
                    String to = "";
                    // Reads the device id from TelephonyManager, which Android allows only with
                    // the phone-state permission.
                    String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();

                    if (appData != null) {
                        from = appData.getChannel();
                        to = appData.getData();
                        // Clears the cached channel data once it has been read, so it goes with
                        // only one register request; the cached time is not cleared.
                        CacheStore.save(this, "OpenInstallAppData", null);
                    }

                    ProtocolBill
                            .getInstance()
                            .register(this,
                                    mobileEdit.getText().toString(),
                                    passwordEdit.getText().toString(),
                                    codeEdit.getText().toString(),
                                    "" + identityType,
                                    from,
                                    to,
                                    imei,
                                    time);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard for the phone and password fields on every touch; the code field is
        // not included.
        KeyboardUtil.hideKeyboard(this, mobileEdit);
        KeyboardUtil.hideKeyboard(this, passwordEdit);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCountDownClick() {
        // Requests a code with type "1" for the number wrapped as a JSON recnum field, then starts
        // the count-down right away. Unlike the recovery screen, no progress dialog is shown here.
        ProtocolBill
                .getInstance()
                .sendMessage(
                        this,
                        "1",
                        "{\"recnum\":\"" + mobileEdit.getText().toString()
                        + "\"}");

        codeButton.startCountDown();
    }

}
