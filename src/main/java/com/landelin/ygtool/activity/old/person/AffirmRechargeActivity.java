/*
 * Confirms a recharge of the amount passed in the intent and pays it through Alipay or WeChat. The
 * pay button first asks the server for an order number. That reply stores orderSn2 and, depending
 * on useAlipay, requests Alipay order info through queryOrderStatus or a WeChat order XML through
 * payWithWechat. The Alipay reply is handed to a background thread, while the WeChat reply is
 * parsed into a PayReq and sent to the WeChat app. The WeChat API is created and registered during
 * findIds, before any reply can use wxApi.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.landelin.ygtool.activity.old.pay.PaymentBaseActivity;
import com.landelin.ygtool.activity.old.pay.component.model.AlipayConfig;
import com.landelin.ygtool.activity.old.pay.component.wechat.xml.PayResultParser;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class AffirmRechargeActivity extends PaymentBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Recharge amount from the intent's "data" extra; it is shown on the button and sent with both
     * the order-number request and the WeChat request.
     */
    private String amount2;
    /**
     * Server-issued order number, set only by the rq_generate_order_sn reply and used by both
     * payment requests.
     */
    private String orderSn2;
    /**
     * Alipay order string from the rq_doalipay reply, stored before the pay thread starts.
     */
    String alipayOrderInfo;
    CheckBox alipayCheckBox, wechatCheckBox;
    TextView payButton;
    /**
     * Starts true, and setupPayViews checks the Alipay box to match; onCheckedChanged switches it.
     */
    private boolean useAlipay = true;

    protected IWXAPI wxApi;


    public AffirmRechargeActivity() {
        super(R.layout.act_affirm_recharge);
    }

    /**
     * Only the base's reset, so that a failed payment checks no order number an earlier pay screen
     * left behind. The amount is read in setupPayViews instead.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
    }


    @Override
    public void findIds() {
        super.findIds();
        alipayCheckBox = (CheckBox) $(R.id.rbtn_select_alipay);
        wechatCheckBox = (CheckBox) $(R.id.rbtn_select_wechat);
        payButton = (TextView) $(R.id.tv_affirm_pay);

        mTitle = new CommonTitleBar(AffirmRechargeActivity.this);
        mTitle.setTitle("确认充值");
        setupPayViews();
    }

    private void setupPayViews() {
        // Registers the app id with WeChat up front; the WeChat reply handler registers it again
        // just before sending.
        wxApi = WXAPIFactory.createWXAPI(this, AlipayConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(AlipayConfig.WECHAT_APP_ID);
        alipayCheckBox.setChecked(useAlipay);
        amount2 = (String) getIntent().getSerializableExtra("data");
        // Example: an extra of "50" puts ¥50元 into the button text.
        payButton.setText("确认支付¥" + amount2 + "元");

        alipayCheckBox.setOnCheckedChangeListener(this);
        wechatCheckBox.setOnCheckedChangeListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_affirm_pay:
                // Both choices send the same order-number request. useAlipay is read again only
                // when the reply arrives, so switching boxes while waiting changes which payment
                // follows.
                if (useAlipay) {
                    isControl.add(false);
                    showDialog();
                    ProtocolBill.getInstance().generateOrderSn(this, getNowUser().getUserid(), "2", "1", "", amount2);
                } else {
                    isControl.add(false);
                    showDialog();
                    ProtocolBill.getInstance().generateOrderSn(this, getNowUser().getUserid(), "2", "1", "", amount2);
                }

                break;
        }
    }

    /**
     * 任务成功执行此方法
     */
    @Override
    public void onTaskSuccess(BaseModel m) {
        switch (m.getRequestcode()) {
            case "rq_generate_order_sn":
                orderSn2 = (String) m.getResponse();
                if (useAlipay) {
                    queryOrderStatus();
                } else {
                    payWithWechat();
                }
                break;
            case "rq_doalipay":
                alipayOrderInfo = (String) m.getResponse();
                FileLogger.error("onTaskSuccess", alipayOrderInfo);
                // Payment runs on a new thread rather than the UI thread; the task gets this
                // activity, where alipayOrderInfo was just stored.
                Thread thread = new Thread(new AffirmRechargePayTask(this));
                thread.start();
                break;
            case "rq_unifiedorder_xml":
                FileLogger.error("onTaskSuccess", m.getResponseData());
                // Parses the XML reply into a map; a null map means it could not be parsed, and
                // only a toast is shown.
                Map<String, String> resultunifiedorder = PayResultParser.parseXml(m.getResponseData());
                if (resultunifiedorder == null) {
                    showToast("xml为"+resultunifiedorder);
                } else {
                    FileLogger.error("onTaskSuccess", resultunifiedorder.toString());
                    // On result_code FAIL the toast shows err_code_des, or err_code when the
                    // description is absent.
                    if ("FAIL".equals(resultunifiedorder.get("result_code"))) {
                        String message = resultunifiedorder.get("err_code_des");
                        if (message == null) {
                            message = resultunifiedorder.get("err_code");
                        } else {
                            message = resultunifiedorder.get("err_code_des");
                        }
                        showToast(message);
                    } else {
                        // The WeChat app must be installed and support the API before a request is
                        // built.
                        if (!wxApi.isWXAppInstalled()) {
                            showToast("没有安装微信");
                        } else if (!wxApi.isWXAppSupportAPI()) {
                            showToast("当前版本不支持支付功能");
                        } else {
                            PayReq req = new PayReq();
                            req.appId = resultunifiedorder.get("appid");
                            req.partnerId = resultunifiedorder.get("partnerid");
                            req.prepayId = resultunifiedorder.get("prepayid");
                            // Only packageValue is a fixed literal; every other field is copied
                            // from the parsed reply under the lower-case key of the same name.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = resultunifiedorder.get("noncestr");
                            req.timeStamp = resultunifiedorder.get("timestamp");
                            req.sign = resultunifiedorder.get("sign");
                            wxApi.registerApp(AlipayConfig.WECHAT_APP_ID);

                            // checkArgs validates the fields locally before sendReq; the toast
                            // reports whether sendReq returned true, not whether the payment went
                            // through.
                            if (req.checkArgs()) {
                                Toast.makeText(this, wxApi.sendReq(req) ? "正常调起支付" : "调起失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "微信签名错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case "rq_check_cancel":
                // Only an "ok" result shows the response text.
                if (m.getResult().equals("ok")) {
                    showToast((String) m.getResponse());
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clears both boxes, then restores the tapped one to its new state, so at most one stays
        // checked; useAlipay follows whichever box fired, even when it was just unchecked.
        alipayCheckBox.setChecked(false);
        wechatCheckBox.setChecked(false);
        switch (buttonView.getId()) {
            case R.id.rbtn_select_alipay:
                alipayCheckBox.setChecked(isChecked);
                useAlipay = true;
                break;
            case R.id.rbtn_select_wechat:
                wechatCheckBox.setChecked(isChecked);
                useAlipay = false;
                break;
        }
    }

    /**
     * Requests Alipay order info for orderSn2, using the pay types held by the base class; the
     * reply arrives as rq_doalipay.
     */
    protected void queryOrderStatus() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().payByAlipay(this, secondPayType,
                firstPayType, "0", orderSn2);
    }

    /**
     * Requests the signed WeChat order XML for orderSn2 and amount2; the reply arrives as
     * rq_unifiedorder_xml.
     */
    protected void payWithWechat() {
        isControl.add(false);
        showDialog();

        //调用获取签名xml
        ProtocolBill.getInstance().createWechatOrderXml(this, getNowUser().getUserid(), "0", orderSn2,
                "127.0.0.1", firstPayType, secondPayType, amount2 + "", "", AlipayConfig.NOTIFY_URL,
                "", "2");
    }

}
