/*
 * Confirm handler for logout. It makes menuLayout4 visible, clears the cached decoration info and
 * marks it as first again, and logs out of ApplicationEx, dropping imKit. It then closes
 * HomeActivity's dialog and switches it to menu 1.
 */
package com.landelin.ygtool.activity;

import android.content.DialogInterface;
import android.view.View;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.util.CacheStore;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final LogoutClickListener logoutListener;

	LogoutConfirmListener(LogoutClickListener logoutListener) {
		this.logoutListener = logoutListener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 退出后，清空当前用户并重置身份类型
		BaseActivity.setNowUser(null);
		BaseActivity.setNowType(2);
		logoutListener.activity.menuLayout4.setVisibility(View.VISIBLE);
		CacheStore.put(logoutListener.activity,
				"key_decoration_info", null);
		CacheStore.put("key_is_first_decoration_info",
				true);
		ApplicationEx.logout();
        ApplicationEx.imKit = null;
		logoutListener.activity.dissDialog();
		logoutListener.activity.switchMenu(1);
	}

}
