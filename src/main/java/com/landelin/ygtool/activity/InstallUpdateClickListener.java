/*
 * Dialog button handler that passes the downloaded update package, ygtoolupdata.apk at the root of
 * external storage, to LoadingActivity.installApk; LoadingUpdateHandler checks the same fixed
 * path.
 */
package com.landelin.ygtool.activity;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

class InstallUpdateClickListener implements DialogInterface.OnClickListener {

	final LoadingActivity activity;

	InstallUpdateClickListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(Environment.getExternalStorageDirectory(),
				"ygtoolupdata.apk");
		activity.installApk(file);
	}
}
