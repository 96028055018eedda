package com.landelin.ygtool.callback;

/**
 * 支付结果回调
 */
public interface PayCallback {
	/**
	 * 支付成功
	 */
	void onPaySuccess(String result);

	/**
	 * 支付失败或取消，参数为错误码
	 */
	void onPayFailure(String errorCode);
}
