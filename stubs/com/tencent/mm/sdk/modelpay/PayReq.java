// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): a payment request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A payment request, its fields copied from the server's signed order. */
public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;

	/** True when every field is set and not empty. */
	@Override
	public boolean checkArgs() {
		return filled(appId) && filled(partnerId) && filled(prepayId) && filled(packageValue) && filled(nonceStr)
				&& filled(timeStamp) && filled(sign);
	}

	private static boolean filled(String value) {
		return value != null && !value.isEmpty();
	}
}
