/*
 * Dialog button handler for AddBankCardActivity whose onClick takes no action; it holds the
 * activity but never reads it.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class BankCardNoopDialogListener implements DialogInterface.OnClickListener{
	final AddBankCardActivity activity;

	BankCardNoopDialogListener(AddBankCardActivity addBankCardActivity) {
		this.activity = addBankCardActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			
	}
}
