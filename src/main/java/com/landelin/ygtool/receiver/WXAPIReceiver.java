/*
 * Registers the app with the WeChat SDK whenever this receiver gets a broadcast. It builds an
 * IWXAPI from the receiver context and registers it under AlipayConfig.APP_ID.
 */
package com.landelin.ygtool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landelin.ygtool.activity.old.pay.component.model.AlipayConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAPIReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp(AlipayConfig.APP_ID);
	}

}
