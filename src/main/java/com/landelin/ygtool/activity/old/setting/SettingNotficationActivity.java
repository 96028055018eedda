/*
 * Notification settings screen with one switch bound to the stored key_notification value;
 * NotificationCheckedListener writes changes back to that key.
 */
package com.landelin.ygtool.activity.old.setting;

import android.widget.Switch;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 通知设置
 * 
 */

public class SettingNotficationActivity extends BaseActivity {

	private Switch notificationSwitch;

	private boolean notificationEnabled = false;

	public SettingNotficationActivity() {
		super(R.layout.act_setting_notfication);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		// Any value other than the exact string "false", including null, counts as enabled, so
		// notifications default to on.
		notificationEnabled = !"false".equals(CacheStore.getValue("key_notification"));
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("通知");
		notificationSwitch = (Switch) findViewById(R.id.sw_setting_notification);
		notificationSwitch.setChecked(notificationEnabled);
	}

	@Override
	public void initViews() {
		// The initial setChecked happens in findIds and the listener is attached here, so that
		// first call fires no toast and does not rewrite the stored value, provided findIds runs
		// before initViews.
		notificationSwitch.setOnCheckedChangeListener(new NotificationCheckedListener(this));
	}
}
