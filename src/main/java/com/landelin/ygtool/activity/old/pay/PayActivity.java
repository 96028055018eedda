/*
 * Payment screen for an order, deposit, recharge or purchase. getIntentData reads the order and
 * amounts from the "data" extra, and initViews picks a default method and the panel to show. The
 * confirm button dispatches on payType to the balance, Alipay or WeChat flow, each of which sends
 * a request through ProtocolBill. onTaskSuccess routes replies by request code: an XML order opens
 * the WeChat client, an Alipay order string is paid on a worker thread and returned through
 * payHandler, and a balance payment closes the screen with RESULT_OK. The order id/sn and pay-type
 * fields live in PaymentBaseActivity and are read by the dialog listeners.
 */
package com.landelin.ygtool.activity.old.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landelin.ygtool.activity.old.pay.component.model.AlipayConfig;
import com.landelin.ygtool.activity.old.pay.component.model.PayType;
import com.landelin.ygtool.activity.old.pay.component.wechat.xml.PayResultParser;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 付款界面
 */
public class PayActivity extends PaymentBaseActivity implements View.OnClickListener {
    /**
     * Created and registered in initViews, so it is null before then; onTaskSuccess uses it to
     * check the WeChat client and send the PayReq.
     */
    protected IWXAPI wxApi;
    protected View balanceLayout;
    protected View alipayLayout;
    protected View wechatLayout;
    protected ImageView balancePayIcon;
    protected ImageView alipayIcon;
    protected ImageView wechatIcon;
    protected TextView balanceText;
    protected View infoLayout;
    protected View paymentLayout;
    protected View rechargeLayout;
    protected EditText moneyInput;
    protected TextView depositText;
    /**
     * Deposit amount as text from the intent; shown in the deposit panel, and sent as the amount
     * by the balance-password listener when firstPayType is "2".
     */
    protected String deposit;
    protected TextView paymentMoneyText;
    protected View confirmButton;
    /**
     * Starting value only: initViews replaces it based on the balance, and onClick switches it
     * when the user picks a method.
     */
    protected PayType payType = PayType.BalancePay;
    /**
     * Parsed from the intent's "money" string and left at 0.0 when that key is absent; sent for a
     * balance payment unless firstPayType is "2".
     */
    protected Double money = 0.0;
    /**
     * Set from firstPayType == "2" in getIntentData; when true, initViews shows the deposit panel.
     */
    protected boolean isDeposit = true;
    /**
     * Order string from the rq_doalipay reply; AliPayRunnable reads it on its worker thread, so it
     * has to be set before that thread starts.
     */
    protected String alipayOrder = "";
    /**
     * This field and the next two are passed unchanged to the WeChat order and balance payment
     * requests, and stay empty when the intent omits them.
     */
    protected String sumMonths = "";
    protected String businessId = "";
    protected String sumType = "";

    public PayActivity() {
        super(R.layout.act_pay);
    }

    /**
     * Calls the base first, which clears orderSn and resets firstPayType to "1", then overwrites
     * fields from the intent's "data" map. A missing key leaves its field as it was; orderId is
     * static, so without an order_id it keeps the value an earlier payment screen stored.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        // 获取传递过来的参数
        if (getIntent() != null && getIntent().getExtras() != null) {

            // The extra must be a HashMap under "data" whose values are Strings. firstPayType is
            // read without a containsKey check, so a missing key gives null and isDeposit false.
            Map<String, Object> data = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
            firstPayType = (String) data.get("firstPayType");
            isDeposit = "2".equals(firstPayType);
            secondPayType = (String) data.get("secondPayType");
            // A missing or empty secondPayType becomes "2", which initViews shows as the recharge
            // panel titled for recharge.
            if (secondPayType == null || secondPayType.isEmpty())
                secondPayType = "2";
            if (data.containsKey("order_id"))
                orderId = (String) data.get("order_id");
            if (data.containsKey("order_sn"))
                orderSn = (String) data.get("order_sn");
            if (data.containsKey("deposit"))
                deposit = (String) data.get("deposit");
            // The value must be a numeric String, e.g. "12.5" becomes 12.5; a non-numeric value
            // throws NumberFormatException.
            if (data.containsKey("money"))
                money = Double.parseDouble((String) data.get("money")) * 1.0;
            if (data.containsKey("sum_months"))
                sumMonths = (String) data.get("sum_months");
            if (data.containsKey("businessid"))
                businessId = (String) data.get("businessid");
            if (data.containsKey("sum_type"))
                sumType = (String) data.get("sum_type");
        }
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("付款");
        balanceLayout = findViewById(R.id.ll_pay0);
        alipayLayout = findViewById(R.id.ll_pay1);
        wechatLayout = findViewById(R.id.ll_pay2);
        balancePayIcon = (ImageView) findViewById(R.id.iv_pay0);
        alipayIcon = (ImageView) findViewById(R.id.iv_pay1);
        wechatIcon = (ImageView) findViewById(R.id.iv_pay2);
        confirmButton = findViewById(R.id.btn_ok);
        moneyInput = (EditText) findViewById(R.id.et_money);
        depositText = (TextView) findViewById(R.id.tv_deposit);
        paymentMoneyText = (TextView) findViewById(R.id.tv_payment_money);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        infoLayout = findViewById(R.id.ll_info);
        paymentLayout = findViewById(R.id.ll_payment);
        rechargeLayout = findViewById(R.id.ll_recharge);
    }

    /**
     * Needs findIds to have run. Wires the three rows, their icons and the confirm button to this
     * activity's onClick, picks the default method, then shows one panel: deposit info, fixed
     * payment or editable recharge amount.
     */
    @Override
    public void initViews() {
        // 初始化微信Api
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(AlipayConfig.WX_APP_ID);
        balanceLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        balancePayIcon.setOnClickListener(this);
        alipayIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        balanceText.setText("余额：" + getNowUser().getBalance() + "元");
        confirmButton.setOnClickListener(this);
        // 默认选择
        if (Double.parseDouble(getNowUser().getBalance()) == 0) {
            // Taken when the balance parses to 0, e.g. "0.00"; any other number keeps balance pay
            // as the default. A non-numeric balance string throws NumberFormatException on the
            // check above.
            payType = PayType.AliPay;
            alipayIcon.setImageResource(R.drawable.ic_pay_sel);
        } else {
            payType = PayType.BalancePay;
            balancePayIcon.setImageResource(R.drawable.ic_pay_sel);
        }
        // 充值金额
        if (moneyInput != null)
            moneyInput.addTextChangedListener(new MoneyTextWatcher(this));
        // 显示缴纳定金的界面
        if (paymentLayout != null && rechargeLayout != null) {
            // Deposit mode hides both the payment and recharge panels and shows the deposit text,
            // e.g. "500元" for a deposit of "500".
            if (isDeposit) {
                mTitle.setTitle("缴纳定金");
                infoLayout.setVisibility(View.VISIBLE);
                depositText.setText(deposit + "元");
                paymentLayout.setVisibility(View.GONE);
                rechargeLayout.setVisibility(View.GONE);
            } else {
                // Only secondPayType "1" shows a fixed amount. Any other value, including ones
                // with no title below, shows the editable recharge panel.
                if ("1".equals(secondPayType)) {
                    mTitle.setTitle("付款");
                    infoLayout.setVisibility(View.GONE);
                    paymentMoneyText.setText(money + "元");
                    paymentLayout.setVisibility(View.VISIBLE);
                    rechargeLayout.setVisibility(View.GONE);
                } else {
                    if ("2".equals(secondPayType))
                        mTitle.setTitle("充值");
                    else if ("3".equals(secondPayType))
                        mTitle.setTitle("购买vip");
                    else if ("4".equals(secondPayType))
                        mTitle.setTitle("购买");
                    infoLayout.setVisibility(View.GONE);
                    // Uses Double's text form, so a money of 100 shows as "100.0".
                    moneyInput.setText("" + money);
                    paymentLayout.setVisibility(View.GONE);
                    rechargeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // Overrides without calling super, so PaymentBaseActivity's rq_extract/rq_recharge
        // branches and its dissDialog call do not run for this screen.
        if ("rq_unifiedorder_xml".equals(model.getRequestcode())) {
            FileLogger.error("onTaskSuccess", model.getResponseData());
            // Turns the response into a key/value map. A null map, a result_code of FAIL, a
            // missing client or an unsupported client each end with a toast and no payment.
            Map<String, String> xml = PayResultParser.parseXml(model.getResponseData());
            if (xml == null) {
                showToast("xml为" + xml);
            } else if ("FAIL".equals(xml.get("result_code"))) {
                // Prefers err_code_des and falls back to err_code when the description is absent.
                showToast(xml.get("err_code_des") == null ? xml.get("err_code") : xml
                        .get("err_code_des"));
            } else if (!wxApi.isWXAppInstalled()) {
                // 检测微信是否安装
                showToast("没有安装微信");
            } else if (!wxApi.isWXAppSupportAPI()) {
                // 检测是否支持支付
                showToast("当前版本不支持支付功能");
            } else {
                // Filled from the parsed reply fields, except packageValue, which is the fixed
                // "Sign=WXPay".
                PayReq req = new PayReq();
                req.appId = xml.get("appid");
                req.partnerId = xml.get("partnerid");
                req.prepayId = xml.get("prepayid");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = xml.get("noncestr");
                req.timeStamp = xml.get("timestamp");
                req.sign = xml.get("sign");
                wxApi.registerApp(AlipayConfig.WX_APP_ID);
                Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
                wxApi.sendReq(req);
            }
        } else if ("rq_doalipay".equals(model.getRequestcode())) {
            // Stored before the thread starts because AliPayRunnable reads alipayOrder from this
            // activity.
            alipayOrder = (String) model.getResponse();
            FileLogger.error("onTaskSuccess", alipayOrder);
            // PayTask.pay blocks, so it runs on a new thread; payHandler, created in the base
            // constructor, delivers the result back to the thread that built the activity.
            new Thread(new AliPayRunnable(PayActivity.this)).start();
        } else if ("rq_balance_payment".equals(model.getRequestcode())) {
            // Shows the server's message from UserModel.getTs(), then returns RESULT_OK to the
            // caller and closes.
            showToast(((UserModel) model.getResponse()).getTs());
            if ("3".equals(secondPayType)) {
            }
            setResult(Activity.RESULT_OK);
            finish();
        } else if ("rq_check_cancel".equals(model.getRequestcode())) {

        }
    }

    @Override
    public void onTaskFail(BaseModel model) {
        // The whole error text is compared, so only that exact message opens the recharge dialog;
        // any other failure goes to the base handler.
        if ("余额不足，请选择其他支付方式！".equals(model.getError())) {
            // The negative button has no listener, so it only closes the dialog; the positive one
            // opens MyRechargeActivity with request code 65.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("余额不足，请充值或选择其他支付方式!")
                    .setNegativeButton("其他支付", null)
                    .setPositiveButton("立即充值", new RechargeDialogListener(this));
            dialog.show();
        } else {
            super.onTaskFail(model);
        }
    }


    @Override
    public void onClick(View view) {
        // Each row and its icon share a case, so a tap on either selects that method; each case
        // marks one icon selected and the other two normal.
        switch (view.getId()) {
            case R.id.btn_ok:
                Pay();
                break;
            case R.id.ll_pay0:
            case R.id.iv_pay0:
                payType = PayType.BalancePay;
                balancePayIcon.setImageResource(R.drawable.ic_pay_sel);
                alipayIcon.setImageResource(R.drawable.ic_pay_nor);
                wechatIcon.setImageResource(R.drawable.ic_pay_nor);
                break;
            case R.id.ll_pay1:
            case R.id.iv_pay1:
                payType = PayType.AliPay;
                balancePayIcon.setImageResource(R.drawable.ic_pay_nor);
                alipayIcon.setImageResource(R.drawable.ic_pay_sel);
                wechatIcon.setImageResource(R.drawable.ic_pay_nor);
                break;
            case R.id.ll_pay2:
            case R.id.iv_pay2:
                payType = PayType.WeixinPay;
                balancePayIcon.setImageResource(R.drawable.ic_pay_nor);
                alipayIcon.setImageResource(R.drawable.ic_pay_nor);
                wechatIcon.setImageResource(R.drawable.ic_pay_sel);
                break;
            default:
                break;
        }
    }

    /**
     * Called from the confirm button; dispatches on the current payType, whose default was set in
     * initViews.
     */
    public void Pay() {
        // 根据支付方式处理付款流程
        switch (payType) {
            case BalancePay:
                payWithBalance();
                break;
            case AliPay:
                payWithAlipay();
                break;
            case WeixinPay:
                payWithWechat();
                break;
            default:
                break;
        }
    }

    /**
     * 余额支付，要求输入支付密码
     */
    protected void payWithBalance() {
        // Lives only in this dialog; PayPasswordConfirmListener reads its text when confirm is
        // pressed.
        final EditText et = new EditText(this);
        et.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请输入支付密码").setIcon(android.R.drawable.ic_dialog_info)
                .setView(et).setNegativeButton("取消", null);
        // Neutral opens the pay-password setup screen; confirm checks the input and sends the
        // balance payment.
        dialog.setNeutralButton("设置支付密码", new PayPasswordSetListener(this));
        dialog.setPositiveButton("确认", new PayPasswordConfirmListener(this, et));
        dialog.show();
    }

    /**
     * 支付宝支付，获取参数
     */
    protected void payWithAlipay() {
        // Same order as the balance confirm listener: add false to the inherited isControl list,
        // show the progress dialog, then send the request.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().payByAlipay(this,
                secondPayType, firstPayType, orderId, orderSn);
    }

    protected void payWithWechat() {
        isControl.add(false);
        showDialog();
        // Sends the current user's id with the order id/sn, both pay types and the three optional
        // intent values.
        ProtocolBill
                .getInstance()
                .createWechatOrderXml(this,
                        getNowUser().getUserid(), orderId, orderSn, "127.0.0.1",
                        firstPayType, secondPayType, "", sumMonths, businessId, sumType, "2");
    }


    @Override
    public void onPayFailure(String errorCode) {
        super.onPayFailure(errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; a cancelled recharge or payment leaves the screen
        // as it is.
        if (resultCode == Activity.RESULT_OK) {
            // 充值界面返回
            if (requestCode == 65) {
                // Request code 65 comes from the low-balance recharge dialog, so the shown balance
                // is read again from getNowUser().
                balanceText.setText("余额：" + getNowUser().getBalance() + "元");
            } else {
                // 支付成功
                FileLogger.error("PayActivity", "onActivityResult");
                if ("3".equals(secondPayType)) {
                }
                // Any other OK result counts as a completed payment: a toast at the top of the
                // screen, then the screen closes.
                Toast toast = Toast.makeText(this, "onActivityResult支付成功",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                finish();
            }
        }
    }
}
