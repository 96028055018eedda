/*
 * Applies a chosen bank account type: it shows the label and stores the type number.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class BankCardTypeDialogListener implements DialogInterface.OnClickListener{
	final AddBankCardActivity activity;

	BankCardTypeDialogListener(AddBankCardActivity addBankCardActivity) {
		this.activity = addBankCardActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			activity.accountTypeView.setText(activity.accountTypes[which]);
			// Stored one-based, so the first option (which 0) becomes type 1.
			activity.selectedAccountType = which+1; 
	}
}
