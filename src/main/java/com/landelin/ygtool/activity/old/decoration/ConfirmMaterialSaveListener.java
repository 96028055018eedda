/*
 * Save button of ConfirmMaterialActivity: it asks for confirmation, and only the positive button
 * goes on to submit, through ConfirmMaterialSaveYesListener.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.AlertDialog;
import android.view.View;

class ConfirmMaterialSaveListener implements View.OnClickListener {
	final ConfirmMaterialActivity activity;

	ConfirmMaterialSaveListener(ConfirmMaterialActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("是否保存！")
		.setPositiveButton("是", new ConfirmMaterialSaveYesListener(this))
		.setNegativeButton("否", null).show();
	}
}
