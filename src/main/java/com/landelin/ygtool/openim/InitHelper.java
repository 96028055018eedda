package com.landelin.ygtool.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.landelin.ygtool.activity.BaseActivity;

/**
 * 初始化IM SDK
 */
public class InitHelper {

	public static void initYWSDK(Application application) {
		YWAPI.init(application, BaseActivity.appkey);
	}
}
