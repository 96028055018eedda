/*
 * Positive button of the save confirmation: it reaches the activity through the listener that
 * created it and calls submitMaterials.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.content.DialogInterface;

class ConfirmMaterialSaveYesListener implements DialogInterface.OnClickListener {
	final ConfirmMaterialSaveListener saveListener;

	ConfirmMaterialSaveYesListener(ConfirmMaterialSaveListener instance) {
		saveListener = instance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		saveListener.activity.submitMaterials();
	}
}
