/*
 * Static pass-throughs to BaseActivity, so code outside that class hierarchy can read the current
 * user type and user.
 */
package com.landelin.ygtool.activity;

import com.landelin.ygtool.model.UserModel;

/**
 * 当前登录用户和身份，与BaseActivity的静态方法相同
 */
public class UserSession {

	/**
	 * 当前身份：-1游客，1业主，2项目经理，3设计师，4工人，5材料商，6装修公司
	 */
	public static int getNowType() {
		return BaseActivity.getNowType();
	}

	/**
	 * 当前用户，未登录时为null
	 */
	public static UserModel getNowUser() {
		return BaseActivity.getNowUser();
	}
}
