/*
 * Click handler that asks for confirmation before logging out; the confirm button runs
 * LogoutConfirmListener, which reaches HomeActivity through this listener's activity field.
 */
package com.landelin.ygtool.activity;

import android.view.View;

import com.landelin.ygtool.util.DialogUtil;

class LogoutClickListener implements View.OnClickListener {

	final HomeActivity activity;

	LogoutClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil
				.createAlertDialog(activity, "退出账号", "确认退出当前账号重新登录", "确定", "取消",
						new LogoutConfirmListener(this)).show();
	}
}
