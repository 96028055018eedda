/*
 * Switches the reset-password screen's old and new password fields between readable and masked
 * text together whenever the checkbox changes.
 */
package com.landelin.ygtool.activity.old.setting;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * 密码可见变化监听
 */
class ResetPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final ResetPasswordActivity activity;

	ResetPasswordVisibilityListener(ResetPasswordActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means show, so both fields get the shared HideReturnsTransformationMethod
		// instance; unchecked puts both back on the shared PasswordTransformationMethod masking.
		if (isChecked) {// 显示密码
			activity.oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {// 隐藏密码
			activity.oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
