/*
 * When the dialog's take-photo entry is tapped, asks ImageUtil.takePhoto to take a photo named
 * temp.jpg for the activity.
 */
package com.landelin.ygtool.activity.owner;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class TakePhotoClickListener implements View.OnClickListener {
	final OwnerChargeBackMoneyActivity activity;

	TakePhotoClickListener(OwnerChargeBackMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		ImageUtil.takePhoto(activity, "temp.jpg");
	}
}
