/*
 * Back control of ConfirmMaterialActivity; it delegates to the activity's own onBackPressed.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.view.View;

class ConfirmMaterialBackListener implements View.OnClickListener {
	final ConfirmMaterialActivity activity;

	ConfirmMaterialBackListener(ConfirmMaterialActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
