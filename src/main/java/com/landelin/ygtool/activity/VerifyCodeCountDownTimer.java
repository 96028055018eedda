/*
 * Drives the verification-code button. While counting, it is unclickable, shows a gray background
 * and displays the whole seconds remaining. On finish, it becomes clickable again with its normal
 * background and the prompt text.
 */
package com.landelin.ygtool.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.landelin.ygtool.business.R;

class VerifyCodeCountDownTimer extends CountDownTimer {


    final BaseNetActivity activity;
    final TextView view;


    VerifyCodeCountDownTimer(BaseNetActivity act, long millisInFuture, long countDownInterval, TextView code){
        super(millisInFuture, countDownInterval);
        activity = act;
        view = code;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        // Integer division truncates, so 59,999 ms remaining shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
        view.setBackground(activity.getResources().getDrawable(R.drawable.bg_gray_corner));
    }

    @Override
    public void onFinish() {
        view.setClickable(true);
        view.setText("获取验证码");
        view.setBackground(activity.getResources().getDrawable(R.drawable.bg_corner));
    }


}
