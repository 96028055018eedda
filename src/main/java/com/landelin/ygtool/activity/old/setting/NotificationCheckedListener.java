/*
 * Persists the notification switch: each change shows a toast and stores the string "true" or
 * "false" under key_notification, the key that SettingNotficationActivity reads back.
 */
package com.landelin.ygtool.activity.old.setting;

import android.widget.CompoundButton;

import com.landelin.ygtool.util.CacheStore;

/**
 * 消息通知
 */

class NotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SettingNotficationActivity activity;

	NotificationCheckedListener(SettingNotficationActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.showToast(isChecked ? "打开通知" : "关闭通知");
		CacheStore.putValue("key_notification", isChecked ? "true" : "false");
	}
}
