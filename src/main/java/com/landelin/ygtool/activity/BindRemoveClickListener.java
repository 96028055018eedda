/*
 * Dialog button handler that removes one of a project's bindings (manager, company or designer),
 * picked by the view id given at construction. Each case adds a false entry to the activity's
 * isControl list and shows its loading dialog. It then calls ProtocolBill.deleteBind with the
 * current user's owner id, the bound party's id and the project id, and the result arrives through
 * the supplied callback.
 */
package com.landelin.ygtool.activity;

import android.content.DialogInterface;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;

class BindRemoveClickListener implements DialogInterface.OnClickListener {

	final ProjectBindInfoActivity activity;

	/**
	 * View id of the remove icon behind the dialog; any other id makes the click do nothing.
	 */
	final int type;
	final ProcotolCallBack callback;

	BindRemoveClickListener(ProjectBindInfoActivity activity,
			int type, ProcotolCallBack callback) {
		this.activity = activity;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
		case R.id.iv_bind_remove_project_manager:
			activity.isControl.add(false);
			activity.showDialog();
			ProtocolBill.getInstance().deleteBind(
					callback,
					BaseActivity.getNowUser().getOwner_id(),
					activity.projectDetails.getManager_id(),
					activity.projectDetails.getProject_id());
			break;
		case R.id.iv_bind_remove_company:
			activity.isControl.add(false);
			activity.showDialog();
			// Same three steps as the manager case; only the second id passed to deleteBind
			// differs.
			ProtocolBill.getInstance().deleteBind(callback,BaseActivity.getNowUser().getOwner_id(), activity.projectDetails.getCompany_id(),
					activity.projectDetails.getProject_id());
			break;
		case R.id.iv_bind_remove_designer:
			activity.isControl.add(false);
			activity.showDialog();
			ProtocolBill.getInstance().deleteBind(callback,BaseActivity.getNowUser().getOwner_id(), activity.projectDetails.getDesign_id(),
					activity.projectDetails.getProject_id());
			break;
		default:
			break;
		}
	}
}
