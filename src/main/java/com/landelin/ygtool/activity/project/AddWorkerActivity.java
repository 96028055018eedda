/*
 * Screen for adding a worker by phone number and verification code. After the base class's setup
 * calls, initViews keeps the code button disabled and hands phone-field edits to a
 * PhoneTextWatcher and the title bar's confirm text to an AddWorkerClickListener. Pressing the
 * enabled code button sends the phone number and the current user's nickname through ProtocolBill
 * and starts the button's countdown. A successful response tagged "rq_worker_bind" returns
 * RESULT_OK and closes the screen.
 */
package com.landelin.ygtool.activity.project;

import android.text.TextUtils;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.CountDownButton;
import com.google.gson.JsonObject;

/**
 * 添加工人
 */
public class AddWorkerActivity extends BaseNetActivity implements
        CountDownButton.CountDownClickListener {

    EditText etNumber;
    EditText etCode;
    EditText etName;
    EditText etDescription;
    CountDownButton countDownButton;
    /**
     * 传递过来的数据
     */
    String workerData;
    String number;
    String code;
    String name;
    String description;
    String userId;
    String userName;
    /**
     * 绑定方式（phone_type）
     */
    String bindType;

    /**
     * The layout id goes to the base class, which is expected to inflate it before findIds looks
     * up the views.
     */
    public AddWorkerActivity() {
        super(R.layout.activity_add_worker);
    }

    @Override
    public void getIntentData() {
        // The extra is cast to String, so an extra of any other Serializable type throws
        // ClassCastException here.
        workerData = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        etNumber = (EditText) findViewById(R.id.et_number);
        etCode = (EditText) findViewById(R.id.et_code);
        etName = (EditText) findViewById(R.id.et_name);
        etDescription = (EditText) findViewById(R.id.et_description);
        countDownButton = (CountDownButton) findViewById(R.id.cd_btn);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("添加工人");
        mTitle.setRightText("确定");
        mTitle.getRightText().setOnClickListener(
                new AddWorkerClickListener(this));
        etNumber.addTextChangedListener(new PhoneTextWatcher(this));
        // The code button stays disabled until setSubmitEnabled(true) is called, so no code
        // request can go out for an empty number.
        countDownButton.setEnabled(false);
        countDownButton.setClickEvent(this);
        countDownButton.setshowText(new CodeCountDownHandler(this));
    }

    /**
     * 控制获取验证码按钮点击状态
     *
     * @param status 是否可点击
     */
    final void setSubmitEnabled(boolean status) {
        // Both branches amount to setEnabled(status).
        if (status) {
            countDownButton.setEnabled(true);
        } else {
            countDownButton.setEnabled(false);
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // Only the bind request closes the screen; successes with any other request code are
        // ignored.
        if (model.getRequestcode().equals("rq_worker_bind")) {
            setResult(RESULT_OK);
            finish();

        }
    }


    /**
     * 校验提交信息
     *
     * @return 校验是否通过
     */
    final boolean validateInput() {
        //手机号校验
        if (TextUtils.isEmpty(etNumber.getText().toString().trim())) {
            showToast("手机号码不能为空！");
            return false;
        } else if (etNumber.getText().toString().length() != 11) {
            showToast("手机号码格式不正确！");
            return false;
        }
        //备注校验
        if (TextUtils.isEmpty(etDescription.getText().toString().trim())) {
            showToast("备注不能为空！");
            return false;
        }
        //验证码校验
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            showToast("验证码不能为空！");
            return false;
        }
        //名称校验
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("名称不能为空！");
            return false;
        }
        //信息校验通过返回true
        return true;
    }

    @Override
    public void onCountDownClick() {
        JsonObject object = new JsonObject();
        // The number is sent as typed, without trimming or calling validateInput.
        object.addProperty("recnum", etNumber.getText().toString());
        object.addProperty("manager", this.getNowUser().getNickname());

        ProtocolBill.getInstance().sendMessage(this,
                "8", object.toString());

        // The countdown starts as soon as the request is sent, without waiting for its result.
        countDownButton.startCountDown();
    }
}
