/*
 * Dialog button handler whose onClick is empty, so pressing it has no effect of its own; the
 * activity field is not read.
 */
package com.landelin.ygtool.activity;

import android.content.DialogInterface;

class ProjectBindDismissListener implements DialogInterface.OnClickListener {

	final ProjectBindInfoActivity activity;

	ProjectBindDismissListener(ProjectBindInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
