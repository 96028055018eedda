/*
 * Click handler that opens SettingActivity for a result with no extras; the result returns to
 * HomeActivity under request code 25.
 */
package com.landelin.ygtool.activity;

import android.view.View;

import com.landelin.ygtool.activity.old.setting.SettingActivity;

class OpenSettingClickListener implements View.OnClickListener {

	final HomeActivity activity;

	OpenSettingClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(SettingActivity.class,null,
				25);
	}
}
