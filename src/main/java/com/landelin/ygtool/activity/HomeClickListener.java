/*
 * Click handler whose only job is to ask HomeActivity to show its add-contact dialog.
 */
package com.landelin.ygtool.activity;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAddContactDialog();
	}

}
