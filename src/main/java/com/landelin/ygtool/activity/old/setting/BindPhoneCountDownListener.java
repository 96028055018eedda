/*
 * Drives the text, colour and enabled state of the bind-phone screen's code button while its
 * countdown runs. Each tick disables the button and shows the count, and the finish callback
 * restores the prompt and decides whether the button can be pressed again.
 */
package com.landelin.ygtool.activity.old.setting;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CountDownButton;

class BindPhoneCountDownListener implements
		CountDownButton.CountDownTextListener {
	final BindPhoneActivity activity;
	BindPhoneCountDownListener(BindPhoneActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onTick() {
		activity.setCountDownEnabled(false);
		// When getCount returns 42, this builds "(42s)" followed by the code hint string.
		String timeStr = "("+activity.codeButton.getCount()+("s".toLowerCase())+")"+ activity.getResources().getString(R.string.ui_get_code_hint);
		activity.codeButton.setText(timeStr);
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.t868686));
	}

	@Override
	public void onFinish() {
		// The button stays disabled only when the phone field holds exactly 11 characters and
		// getCount returns 60; every other combination re-enables it.
		if(activity.phoneEdit.getText().toString().length()==11&&activity.codeButton.getCount()==60){
			activity.setCountDownEnabled(false);
		}else{
			activity.setCountDownEnabled(true);
		}
		activity.codeButton.setText(R.string.ui_get_password_hint);
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.t1dcc1d));
	}
}
