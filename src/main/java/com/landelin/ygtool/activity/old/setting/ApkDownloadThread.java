/*
 * Runs the update download off the main thread: FileDownloader fetches the URL from the activity's
 * updateInfo into a file and reports progress to the activity's progress dialog, then installApk
 * receives the file.
 */
package com.landelin.ygtool.activity.old.setting;

import android.os.Message;

import com.landelin.ygtool.updata.FileDownloader;

import java.io.File;

class ApkDownloadThread extends Thread {
	final SettingActivity activity;
	ApkDownloadThread(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			File file = FileDownloader.downloadApk(activity.updateInfo.getUrl(),
					activity.progressDialog);

			sleep(3000);
			activity.installApk(file);
			activity.progressDialog.dismiss();

		} catch (Exception e) {
			// An exception from the download, the three-second sleep or the install lands here,
			// and what 5 makes SettingHandler show the download-failed toast.
			activity.progressDialog.dismiss();
			Message msg = new Message();
			msg.what = 5;// 下载更新包失败
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
