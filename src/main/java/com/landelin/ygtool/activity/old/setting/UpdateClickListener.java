/*
 * Confirm handler for the update dialog. When a package is flagged as downloaded and its version
 * name matches the server's, it installs that package directly; otherwise it starts a fresh
 * download.
 */
package com.landelin.ygtool.activity.old.setting;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;

import java.io.File;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	UpdateClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(activity.TAG, "下载apk,更新");
		// Each fallback calls startDownload: when the flag is unset, when the file is absent from
		// external storage, or when the archive can't be parsed or its versionName differs from
		// updateInfo.
		if (CacheStore.getBoolean("key_have_update_apk")) {
			File file = new File(Environment.getExternalStorageDirectory(), "ygtoolupdata.apk");
			if (file.exists()) {
				String filePath = file.getPath();
				PackageInfo info = activity.getPackageManager()
						.getPackageArchiveInfo(filePath,
								PackageManager.GET_ACTIVITIES);
				if (info != null && info.versionName.equals(activity.updateInfo.getVersionName())) {
					FileLogger.error(activity.TAG, "已下载过更新包，无需下载，直接安装");
					// installApk still checks the package name and signatures before offering the
					// file.
					activity.installApk(file);
				} else {
					activity.startDownload();
				}
			} else {
				activity.startDownload();
			}
		} else {
			activity.startDownload();
		}

	}
}
