// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): makes the app's handle on WeChat; here WeChat is never installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Makes handles that answer as a device without WeChat: isWXAppInstalled() and isWXAppSupportAPI()
 * are false and sendReq() sends nothing and returns false. Nothing is ever paid through it. Only a
 * test can make an answer arrive: deliverOnNextIntent(resp) hands resp to the handler of the next
 * handleIntent call (as when WeChat opens the app's result screen), once.
 */
public final class WXAPIFactory {
	private static BaseResp pendingResp;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NotInstalledApi();
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NotInstalledApi();
	}

	/** For tests: the next handleIntent call passes resp to its handler's onResp. */
	public static synchronized void deliverOnNextIntent(BaseResp resp) {
		pendingResp = resp;
	}

	private static synchronized BaseResp takePendingResp() {
		BaseResp resp = pendingResp;
		pendingResp = null;
		return resp;
	}

	private static final class NotInstalledApi implements IWXAPI {
		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			BaseResp resp = takePendingResp();
			if (resp == null || handler == null) {
				return false;
			}
			handler.onResp(resp);
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return false;
		}
	}
}
