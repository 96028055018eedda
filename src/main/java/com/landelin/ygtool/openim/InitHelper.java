/*
 * Initialises the IM SDK with the app key, then binds the customisation classes, then applies
 * notification settings, in that order.
 */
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
		// 绑定会话、聊天、联系人界面和通知的定制类
		CustomSampleHelper.initCustom();
		// 通知设置：IMKit已创建时才生效，否则保持默认（响铃、振动）
		NotificationInitSampleHelper.init();
	}
}
