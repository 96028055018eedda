/*
 * Click handler that clears HomeActivity's pendingRefresh flag first, so the flag is already false
 * while the identity dialog is showing.
 */
package com.landelin.ygtool.activity;

import android.view.View;

class HomeResetClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeResetClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingRefresh = false;
		activity.showIdentityDialog();
	}
}
