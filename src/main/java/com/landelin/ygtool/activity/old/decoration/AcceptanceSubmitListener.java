/*
 * Runs when the user confirms the submit dialog and sends the shown task items to the activity's
 * submitCheckItemIds. On the remote tab it builds a comma-separated run of {"task_item_id":"id"}
 * objects from checkSteps, and on the other tab from localeSteps. It then always dismisses the
 * activity's dialog.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.content.DialogInterface;

import com.landelin.ygtool.model.InspectedShowModel;

class AcceptanceSubmitListener implements DialogInterface.OnClickListener {
	final AcceptanceActivity activity;

	AcceptanceSubmitListener(AcceptanceActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isRemoteTab) {
			String ids = "";
			for (int i = 0; i < activity.checkSteps.size(); i++) {
				ids = ids + "{\"task_item_id\":" + "\""
						+ ((InspectedShowModel.CheckStepModel) activity.checkSteps.get(i)).getId() + "\"},";
			}
			// The trailing comma is cut off. On the remote tab an empty list shows a toast instead
			// of submitting; the other tab submits even an empty string.
			if (!ids.isEmpty()) {
				ids = ids.substring(0, ids.length() - 1);
				activity.submitCheckItemIds(ids);
			} else {
				activity.showToast("暂无验收图片");
			}
		} else {
			String ids = "";
			for (int i = 0; i < activity.localeSteps.size(); i++) {
				ids = ids + "{\"task_item_id\":" + "\""
						+ ((InspectedShowModel.PhotoDataModel) activity.localeSteps.get(i)).getId() + "\"},";
			}
			if (!ids.isEmpty()) {
				ids = ids.substring(0, ids.length() - 1);
			}
			activity.submitCheckItemIds(ids);
		}
		activity.dissDialog();

	}
}
