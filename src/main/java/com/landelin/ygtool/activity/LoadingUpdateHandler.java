/*
 * Handles LoadingActivity's update-check messages by msg.what. Codes 0, 2 and 4 call requestData
 * and clear blockBack so LoadingCheckRunnable can go on, and 2 and 4 first show a failure toast.
 * Code 5 finishes the activity, and other codes are ignored. For code 1, an existing
 * ygtoolupdata.apk whose version name matches updateInfo goes straight to the install dialog;
 * otherwise the update service is started.
 */
package com.landelin.ygtool.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.landelin.ygtool.util.FileLogger;

import java.io.File;

class LoadingUpdateHandler extends Handler {

	final LoadingActivity activity;

	LoadingUpdateHandler(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				activity.requestData();
				activity.blockBack = false;
				break;
			case 1:
				// Any miss leads to startUpdateService: no hasUpdateApk flag, no file, an archive
				// that cannot be parsed (info is null), or a different version name.
				if (activity.hasUpdateApk) {

					File sdr = Environment.getExternalStorageDirectory();
					File file = new File(sdr, "ygtoolupdata.apk");

					if (file.exists()) {

						String filePath = file.getPath();
						PackageInfo info = activity.getPackageManager()
								.getPackageArchiveInfo(filePath,
										PackageManager.GET_ACTIVITIES);
						if (info != null) {
							if(info.versionName.equals(activity.updateInfo.getVersionName())){
								FileLogger.error(activity.logTag,"已下载过更新包，无需下载，直接安装");
								// 显示安装对话框
								activity.showUpdateDialog();
							}else {
								activity.startUpdateService();
							}
						}else {
							activity.startUpdateService();
						}
					} else {
						activity.startUpdateService();
					}
				} else {
					activity.startUpdateService();
				}
				// Code 1 calls requestData but does not clear blockBack here, unlike codes 0, 2
				// and 4.
				activity.requestData();
				break;
			case 2:
				Toast.makeText(activity.getApplicationContext(), "获取服务器更新信息失败",
						Toast.LENGTH_SHORT).show();
				activity.requestData();
				activity.blockBack = false;
				break;
			case 4:
				Toast.makeText(activity.getApplicationContext(), "下载新版本失败",
						Toast.LENGTH_SHORT).show();
				activity.requestData();
				activity.blockBack = false;
				break;
			case 5:
				activity.finish();
				break;
			default:
				break;
		}
	}

}
