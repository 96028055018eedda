/*
 * Deletes everything under the storage root, asks the application object to recreate its
 * directories, then sends message 0 so that SettingHandler re-measures the cache size and closes
 * the dialog.
 */
package com.landelin.ygtool.activity.old.setting;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.api.StoragePaths;

import java.io.File;

class ClearCacheTask implements Runnable {
	final ClearCacheClickListener listener;
	ClearCacheTask(ClearCacheClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.deleteFile(new File(StoragePaths.ROOT_DIR));
		((ApplicationEx)listener.activity.getApplication()).createAppDirs();
		listener.activity.handler.sendEmptyMessage(0);
	}
}
