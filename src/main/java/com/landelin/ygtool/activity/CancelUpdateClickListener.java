/*
 * Dialog button handler that clears LoadingActivity's blockBack flag, which LoadingCheckRunnable
 * must see false before it moves to the next page.
 */
package com.landelin.ygtool.activity;

import android.content.DialogInterface;

class CancelUpdateClickListener implements DialogInterface.OnClickListener {
	final LoadingActivity activity;

	CancelUpdateClickListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.blockBack = false;
	}
}
