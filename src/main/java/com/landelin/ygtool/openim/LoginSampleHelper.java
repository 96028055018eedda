/*
 * Process-wide singleton holding the current user's YWIMKit. login_Sample reuses the kit when it
 * already belongs to the same user. Otherwise it creates one and registers the call listener on
 * it, then starts the login. loginOut_Sample starts an asynchronous logout and drops the kit
 * reference at once, so getIMKit returns null straight after.
 */
package com.landelin.ygtool.openim;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.landelin.ygtool.util.FileLogger;

/**
 * IM登录、登出，持有当前用户的IMKit
 */
public class LoginSampleHelper {
	private static final String TAG = "LoginSampleHelper";
	private static final LoginSampleHelper instance = new LoginSampleHelper();

	private YWIMKit mIMKit;
	/** 收视频通话的邀请 */
	private final CallMessageListener callListener = new CallMessageListener();

	public static LoginSampleHelper getInstance() {
		return instance;
	}

	public YWIMKit getIMKit() {
		return mIMKit;
	}

	/**
	 * 创建(或取得)该用户的IMKit
	 */
	public YWIMKit initIMKit(String userId, String appKey) {
		mIMKit = YWAPI.getIMKitInstance(userId, appKey);
		// Every kit this helper creates gets the same single CallMessageListener instance.
		mIMKit.getConversationService().addP2PPushListener(callListener);
		return mIMKit;
	}

	public void login_Sample(String userId, String password, String appKey, IWxCallback callback) {
		// userId must not be null, since equals is called on it.
		if (mIMKit == null || !userId.equals(mIMKit.getIMCore().getLoginUserId())) {
			initIMKit(userId, appKey);
		}
		mIMKit.getIMCore().getLoginService().login(YWLoginParam.createLoginParam(userId, password), callback);
	}

	public void loginOut_Sample() {
		if (mIMKit == null) {
			return;
		}
		mIMKit.getIMCore().getLoginService().logout(new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				FileLogger.info(TAG, "IM退出成功");
			}

			@Override
			public void onError(int code, String info) {
				FileLogger.error(TAG, "IM退出失败 " + code + " " + info);
			}

			@Override
			public void onProgress(int progress) {
			}
		});
		// Cleared without waiting for the logout callback, so the next login_Sample always builds
		// the kit again.
		mIMKit = null;
	}
}
