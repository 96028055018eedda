// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer, as delivered to IWXAPIEventHandler.onResp; errCode is one of ErrCode. */
public class BaseResp {
	public int errCode;

	/** The result codes of an answer. */
	public static final class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_COMM = -1;
		public static final int ERR_USER_CANCEL = -2;

		private ErrCode() {
		}
	}
}
