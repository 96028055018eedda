/*
 * Handles the login-protection switch by showing an on or off toast; this listener stores and
 * sends nothing.
 */
package com.landelin.ygtool.activity.old.setting;

import android.widget.CompoundButton;

class UserInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SettingUserInfoActivity activity;

	UserInfoCheckedListener(SettingUserInfoActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.showToast(isChecked ? "打开登录保护" : "关闭登录保护");
	}
}
