/*
 * Cancel handler for the update dialog. Its onClick is empty, so cancelling only closes the
 * dialog, with no download or install.
 */
package com.landelin.ygtool.activity.old.setting;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	UpdateCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
