/*
 * Switches the pay-password screen's new and confirm fields between readable and masked text. One
 * checkbox drives both fields, so they change as a pair.
 */
package com.landelin.ygtool.activity.old.setting;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PayPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final PayPasswordActivity activity;
	PayPasswordVisibilityListener(PayPasswordActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {// 显示密码
			// HideReturnsTransformationMethod displays the characters as typed, while
			// PasswordTransformationMethod in the other branch masks them.
			activity.newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {// 隐藏密码
			activity.newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
