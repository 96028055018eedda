/*
 * Logs the user out when the logout dialog is confirmed. It clears the current user and the cached
 * decoration info, resets the first-time flag, calls ApplicationEx.logout and drops imKit, then
 * finishes settings with RESULT_OK for whichever activity started it.
 */
package com.landelin.ygtool.activity.old.setting;

import android.app.Activity;
import android.content.DialogInterface;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.util.CacheStore;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BaseActivity.setNowUser(null);
		CacheStore.saveObject(activity, "key_decoration_info", null);
		CacheStore.putBoolean("key_is_first_decoration_info", true);
		ApplicationEx.logout();
		ApplicationEx.imKit = null;
		activity.dissDialog();
		// RESULT_OK is set before finish so that the caller's onActivityResult sees the logout.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}


}
