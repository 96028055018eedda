/*
 * Handles the confirm button of the clear-cache dialog by showing a progress dialog, then running
 * ClearCacheTask on a new thread so the recursive delete stays off the main thread.
 */
package com.landelin.ygtool.activity.old.setting;

import android.content.DialogInterface;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.showDialog("清理中");
		new Thread(new ClearCacheTask(this)).start();
	}
}
