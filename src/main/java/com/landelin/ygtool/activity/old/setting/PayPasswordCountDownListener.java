/*
 * Updates the pay-password screen's code button during its countdown. Ticks disable the button and
 * show the count before the hint, and finish restores the prompt text.
 */
package com.landelin.ygtool.activity.old.setting;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CountDownButton;

class PayPasswordCountDownListener implements CountDownButton.CountDownTextListener {
	final PayPasswordActivity activity;
	PayPasswordCountDownListener(PayPasswordActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onTick() {
		activity.setCountDownEnabled(false);
		String timeStr = "("+activity.codeButton.getCount()+("s".toLowerCase())+")"+ activity.getResources().getString(R.string.ui_get_code_hint);
		activity.codeButton.setText(timeStr);
	}

	@Override
	public void onFinish() {
		// The button is re-enabled only when getCount returns exactly 60; any other count leaves
		// it disabled. Unlike the bind-phone listener, this one checks no phone length and changes
		// no colour.
		if(activity.codeButton.getCount()!=60){
			activity.setCountDownEnabled(false);
		}else{
			activity.setCountDownEnabled(true);
		}
		activity.codeButton.setText(R.string.ui_get_password_hint);
	}
}
