/*
 * Receives payment results from the WeChat SDK. initViews creates the API for the app id and hands
 * it the launching intent, and onNewIntent does the same for intents delivered to a running
 * instance; the SDK then calls onResp. onResp maps the error code to a toast and to the static
 * PayCallback, sets RESULT_OK on success only, then closes the screen.
 */
package com.landelin.ygtool.business.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.pay.component.model.AlipayConfig;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.PayCallback;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseNetActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String logTag = getClass().getName();
    /**
     * Static, so it outlives each activity instance and is not cleared after use; while it is
     * null, the callback calls are skipped.
     */
    private static PayCallback payCallback;

    public WXPayEntryActivity() {
        super(R.layout.pay_result);
    }

    /**
     * Set by each payment screen as it is built; the last one set receives the WeChat result.
     */
    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    @Override
    public void initViews() {
        api = WXAPIFactory.createWXAPI(this, AlipayConfig.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onResp(BaseResp resp) {
        // Logged at error level for every result, success included.
        FileLogger.error(logTag, "onPayFinish, errCode = " + resp.errCode);
        String msg = "";
        // ERR_OK is success and ERR_USER_CANCEL is a cancel. Every other code is treated as a
        // failure. The activity finishes in every case.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            msg = "支付成功";
            setResult(RESULT_OK);
            // The callback gets the code as a decimal string.
            if (payCallback != null) payCallback.onPaySuccess(resp.errCode + "");
        } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            msg = "支付失败";
            if (payCallback != null) payCallback.onPayFailure(resp.errCode + "");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            msg = "已取消支付";
            if (payCallback != null) payCallback.onPayFailure(resp.errCode + "");
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

    }

}
