/*
 * Closes the address picker dialog of AddAddressActivity without reading any wheel positions.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class AddAddressDismissListener implements View.OnClickListener{
	final AddAddressActivity activity;

	AddAddressDismissListener(AddAddressActivity addAddressActivity) {
		this.activity = addAddressActivity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();						
	}
}
