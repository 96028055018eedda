/*
 * Carries SettingActivity's worker-thread results onto the main thread, keyed by message what.
 * Code 0 re-measures the cache and closes the progress dialog, codes 1, 2, 3 and 5 report update
 * outcomes, and code 6 finishes the activity.
 */
package com.landelin.ygtool.activity.old.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import com.landelin.ygtool.api.StoragePaths;

class SettingHandler extends Handler {

	final SettingActivity activity;

	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Re-measures the storage root after ClearCacheTask has recreated its directories, so
			// the text shows what remains.
			activity.clearCacheText.setText(activity.formatSize(activity.getFileSize(new File(StoragePaths.ROOT_DIR))));
			activity.dissDialog();
			break;
		case 1:
			Toast.makeText(activity.getApplicationContext(), "不需要更新", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2:
			// 更新
			activity.showUpdateDialog();
			break;
		case 3:
			Toast.makeText(activity.getApplicationContext(), "获取服务器更新信息失败",
					Toast.LENGTH_SHORT).show();
			break;

		case 5:
			Toast.makeText(activity.getApplicationContext(), "下载新版本失败",
					Toast.LENGTH_SHORT).show();
			break;
		case 6:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
