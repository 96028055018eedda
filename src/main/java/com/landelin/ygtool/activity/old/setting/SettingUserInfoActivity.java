/*
 * Account-security screen. It opens the reset-password, bind-phone and pay-password screens from
 * their rows, shows the current user's name, and passes login-protection switch changes to
 * UserInfoCheckedListener. The phone row is always hidden, and the pay-password row is hidden for
 * child accounts.
 */
package com.landelin.ygtool.activity.old.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 账号安全
 * 
 */

public class SettingUserInfoActivity extends BaseActivity implements View.OnClickListener {

	private Switch loginProtectSwitch;

	private TextView usernameText;
	private TextView phoneText;

	public SettingUserInfoActivity() {
		super(R.layout.act_setting_userinfo);
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("账号安全");
		loginProtectSwitch = (Switch) findViewById(R.id.sw_setting_login_protect);

		// The username and login-protect rows share this listener but have no case in onClick, so
		// clicking them does nothing.
		findViewById(R.id.ll_setting_username).setOnClickListener(this);
		findViewById(R.id.ll_setting_pwd).setOnClickListener(this);
		findViewById(R.id.ll_setting_phone).setOnClickListener(this);
		findViewById(R.id.ll_setting_phone).setVisibility(View.GONE);
		findViewById(R.id.ll_setting_login_protect).setOnClickListener(this);
		findViewById(R.id.ll_pay_password).setOnClickListener(this);

		// Reads the current user from BaseActivity; when isChildId is true, the pay-password row
		// is hidden.
		if (getNowUser().isChildId()) {
			findViewById(R.id.ll_pay_password).setVisibility(View.GONE);
		}

		usernameText = (TextView) findViewById(R.id.tv_setting_username);
		phoneText = (TextView) findViewById(R.id.tv_setting_phone);

		refreshUserInfo();
	}

	@Override
	public void initViews() {
		loginProtectSwitch.setOnCheckedChangeListener(new UserInfoCheckedListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_setting_pwd:// 重置密码
			startActivity(ResetPasswordActivity.class);
			break;
		case R.id.ll_setting_phone:// 绑定手机号码
			startActivity(BindPhoneActivity.class);
			break;

		case R.id.ll_pay_password:
			startActivity(PayPasswordActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refreshes only for RESULT_OK with request code 1; every other result is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				refreshUserInfo();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Both text views are filled from getNowUser().getUsername(), read afresh on each call, so a
	 * change made in a sub-screen appears once this runs.
	 */
	private void refreshUserInfo() {
		usernameText.setText(getNowUser().getUsername());
		phoneText.setText(getNowUser().getUsername());
	}
}
