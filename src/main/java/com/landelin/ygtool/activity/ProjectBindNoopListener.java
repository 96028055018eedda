/*
 * Dialog button handler with an empty onClick, like ProjectBindDismissListener; its activity field
 * is not read either.
 */
package com.landelin.ygtool.activity;

import android.content.DialogInterface;

class ProjectBindNoopListener implements DialogInterface.OnClickListener {

	final ProjectBindInfoActivity activity;

	ProjectBindNoopListener(ProjectBindInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
