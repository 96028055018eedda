/*
 * Base for payment screens. Each constructor creates payHandler for Alipay results and registers
 * the instance as WXPayEntryActivity's pay callback. A success from either path sets RESULT_OK and
 * finishes; a failure calls queryOrderStatus, which asks the server about orderSn. onTaskSuccess
 * handles withdrawal and recharge replies, then hides the progress dialog.
 */
package com.landelin.ygtool.activity.old.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.wxapi.WXPayEntryActivity;
import com.landelin.ygtool.callback.PayCallback;
import com.landelin.ygtool.sdk.net.BaseModel;

import java.math.BigDecimal;

/**
 * 付款基类
 * 微信支付、支付宝支付、处理充值结果
 */
public class PaymentBaseActivity extends BaseNetActivity implements PayCallback {

    /**
     * Static, so the value is shared by all payment screens and outlives each one; the listeners
     * read it as PaymentBaseActivity.orderId.
     */
    public static String orderId = "";
    /**
     * Cleared in getIntentData; an empty value makes queryOrderStatus skip the server check.
     */
    public static String orderSn = "";
    /**
     * 支付处理
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler;
    protected final int initialState = 0;
    protected final int processingState = 1;
    protected final int failedState = 2;
    protected int paymentType = 2;
    protected String rechargeResult = "";
    protected StringBuffer logBuffer = new StringBuffer();
    protected String remark = "";
    protected BigDecimal amount = new BigDecimal(0.0);
    protected String title = "";
    protected String sourceType = "1";
    protected String channel = "1";
    protected String firstPayType = "1";
    protected String secondPayType = "2";
    private int retryCount = 1;

    /**
     * All four constructors repeat the same two steps after super, so whichever one a subclass
     * uses gets a handler and the callback registration.
     */
    public PaymentBaseActivity(int layoutId) {
        super(layoutId);
        payHandler = new PayResultHandler(this);
        WXPayEntryActivity.setPayCallback(this);
    }

    public PaymentBaseActivity(int layoutId, int titleBackGroundRsid) {
        super(layoutId, titleBackGroundRsid);
        payHandler = new PayResultHandler(this);
        WXPayEntryActivity.setPayCallback(this);
    }

    public PaymentBaseActivity(int layoutId, boolean isAddTitleBar) {
        super(layoutId, isAddTitleBar);
        payHandler = new PayResultHandler(this);
        WXPayEntryActivity.setPayCallback(this);
    }

    public PaymentBaseActivity(int layoutId, boolean isAddTitleBar, int leftIcon, int rightIcon) {
        super(layoutId, isAddTitleBar, leftIcon, rightIcon);
        payHandler = new PayResultHandler(this);
        WXPayEntryActivity.setPayCallback(this);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Subclasses call super first, so these resets happen before their own intent values are
        // applied.
        orderSn = "";
        firstPayType = "1";
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_extract".equals(model.getRequestcode())) {
            // getSuccess() must be non-null here; only the literal "t" counts as success, and
            // anything else shows getError_msg().
            if (model.getSuccess().equals("t")) {
                showToast("提现申请已提交");
                setResult(Activity.RESULT_OK);
                finish();
            } else
                showToast(model.getError_msg());
        } else if ("rq_recharge".equals(model.getRequestcode())) {
            if (model.getSuccess().equals("t")) {// 充值申请成功
                setResult(Activity.RESULT_OK);
                // The raw response is kept, but unlike a successful withdrawal the screen is not
                // finished here.
                rechargeResult = (String) model.getResponse();
            }
        } else if ("rq_payment".equals(model.getRequestcode())) {

        } else if ("rq_check_cancel".equals(model.getRequestcode())) {

        }
        // Runs for every request code, including ones with no branch above.
        dissDialog();
    }

    protected void onPaySuccess2(String orderSn) {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    protected void onPayFailure2(String errorCode) {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        // The screen stays open after the toast, and the order status is checked with the server.
        queryOrderStatus();
    }

    @Override
    public void onPaySuccess(String orderSn) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPayFailure(String errorCode) {
        queryOrderStatus();
    }

    // 查询订单是否已支付成功
    private void queryOrderStatus() {
        // No request is made when orderSn is empty, e.g. after getIntentData cleared it and the
        // intent carried no order_sn.
        if (!orderSn.isEmpty())
            ProtocolBill.getInstance()
                    .checkPaymentStatus(this,
                            orderSn, secondPayType, firstPayType, "3");
    }
}
