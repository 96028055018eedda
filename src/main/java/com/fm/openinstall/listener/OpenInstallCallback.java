/*
 * Declares the single callback that hands over install-time app data together with a status.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.StatusResult;

/**
 * 安装数据回调：成功时statusResult为null
 */
public interface OpenInstallCallback {
	void onInstall(AppData appData, StatusResult statusResult);
}
