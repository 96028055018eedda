/*
 * Verification-code screen built around a CountDownButton. The button starts disabled, and its
 * click callback starts the countdown. CountDownListener then sets its text and enabled state on
 * each tick and at the end through setCodeButtonEnabled. codeButton is package-private so that
 * listener can read getCount() and change the text.
 */
package com.landelin.ygtool.activity.old.pay;

import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.CountDownButton;

/**
 * 验证码界面
 */
public class SendCodeActivity extends BaseNetActivity implements View.OnClickListener,
        CountDownButton.CountDownClickListener {

    CountDownButton codeButton;

    public SendCodeActivity() {
        super(R.layout.act_send_code);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("发送验证码");
        codeButton = (CountDownButton) findViewById(R.id.cd_btn);
    }

    @Override
    public void initViews() {
        // Starts disabled; CountDownListener.onFinish can enable it, but only when the count is
        // 60.
        codeButton.setEnabled(false);
        codeButton.setClickEvent(this);
        // 计时器
        codeButton.setshowText(new CountDownListener(this));
    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        switch (id) {

            default:
                break;
        }
    }

    /**
     * Called by CountDownListener with false on every tick, and at finish with the result of its
     * count check.
     */
    final void setCodeButtonEnabled(boolean enable) {
        if (enable) {
            codeButton.setEnabled(true);
            codeButton.setBackgroundResource(R.drawable.shape_stroke_t1dcc1d);
            codeButton.setTextColor(getResources().getColor(R.color.tbbb8b8));
        } else {
            codeButton.setEnabled(false);
            codeButton.setBackgroundResource(R.drawable.shape_stroke_t1dcc1d);
            codeButton.setTextColor(getResources().getColor(R.color.tbbb8b8));
        }

    }

    @Override
    public void onCountDownClick() {
        // Reached through setClickEvent(this) in initViews.
        codeButton.startCountDown();
    }
}
