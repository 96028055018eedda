// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): the base of a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {
	/** True when the request's own fields are complete; checked before sending. */
	public abstract boolean checkArgs();
}
