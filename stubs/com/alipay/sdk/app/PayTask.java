// Stand-in for the Alipay SDK (com.alipay.sdk.app): a payment that is never made; the user is taken to have cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay() pays nothing: it returns Alipay's result string for a payment the user cancelled,
 * resultStatus={6001}. Only a test can make it answer otherwise, with setNextResult(result), which
 * the next pay() call returns once.
 */
public class PayTask {
	private static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

	private static String nextResult;

	public PayTask(Activity activity) {
	}

	/** For tests: the result string of the next pay() call. */
	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	/** Called off the main thread; returns the result string at once. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		synchronized (PayTask.class) {
			String result = nextResult;
			nextResult = null;
			return result != null ? result : CANCELLED;
		}
	}
}
