/*
 * Handles a choice in the receiving-status list by storing the chosen index plus one as the status
 * code and showing the matching option text.
 */
package com.landelin.ygtool.activity.owner;

import android.content.DialogInterface;

class StatusPickListener implements DialogInterface.OnClickListener {
	final OwnerChargeBackMoneyActivity activity;

	StatusPickListener(OwnerChargeBackMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.receivingStatus = which + 1 + "";
        activity.goodsStatusText.setText(activity.statusOptions[which]);
	}
}
