/*
 * Owner's order detail screen built on BaseOrderDetailActivity. findIds binds header and footer
 * views into the base fields, and onOrderDetailLoaded turns the order type into button labels,
 * red-packet artwork and the action kept in actionState. onClick handles copy, red-packet, refund,
 * payment, add-goods, measure-record and address taps according to that type and actionState.
 * Payment, the refund form, goods selection and address picking start child activities whose
 * results come back to onActivityResult. Server replies for address, refund and red-packet
 * requests are handled in onTaskSuccess, and several dialogs pass their confirm clicks to listener
 * classes in this package.
 */
package com.landelin.ygtool.activity.owner;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseOrderDetailActivity;
import com.landelin.ygtool.activity.old.commodity.CommoditySelectActivity;
import com.landelin.ygtool.activity.old.pay.PayActivity;
import com.landelin.ygtool.activity.old.person.MyAddressActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OwnerOrderInfoActivity extends BaseOrderDetailActivity implements
        View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {

    private ImageView redPacketsImage;
    private Dialog redPacketsDialog;
    /**
     * Values for actionState, picked in onOrderDetailLoaded and read by the tv_quit_subscripion
     * tap; actionState -1 means no action is set.
     */
    private final int stateDeposit = 1;// 退定金
    private final int stateRefund = 2;// 退货款
    private final int stateCancelRefund = 3;// 取消退款
    private int actionState = -1;
    private int pendingType = -1;

    public OwnerOrderInfoActivity() {
        super(R.layout.act_new_order_info);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void findIds() {
        super.findIds();
        redPacketsImage = (ImageView) $(R.id.iv_red_packets);
        // Most views live in the list header from getHeaderView(); the goods list, totals and pay
        // buttons come from the activity layout. These assignments fill fields declared in the
        // base class.
        footerLayout = (LinearLayout) $(getHeaderView(), R.id.ll_add_address);
        consigneeView = (TextView) $(getHeaderView(), R.id.tv_name);
        mobileView = (TextView) $(getHeaderView(), R.id.tv_phone);
        addressView = (TextView) $(getHeaderView(), R.id.tv_address);
        logisticsNameView = (TextView) $(getHeaderView(), R.id.tv_send_name);
        logisticsPhoneView = (TextView) $(getHeaderView(),
                R.id.tv_phone_number);
        logisticsTimeView = (TextView) $(getHeaderView(), R.id.tv_send_goods_time);
        actionView = (TextView) $(getHeaderView(), R.id.tv_send_goods_info_edit);
        drawRecordView = (TextView) $(getHeaderView(), R.id.tv_measure_room_name);
        companyLayout = (LinearLayout) $(getHeaderView(),
                R.id.ll_measure_room_record);
        storeImage = (ImageView) $(getHeaderView(), R.id.iv_store);
        orderSnView = (TextView) $(getHeaderView(), R.id.tv_order_id);

        createTimeView = (TextView) $(getHeaderView(), R.id.tv_time);
        extraLayout = (LinearLayout) $(getHeaderView(), R.id.ll_order_id);
        goodsListView = (SwipeMenuListView) $(R.id.lv_message);
        goodsCountView = (TextView) $(R.id.tv_total_goods_num);
        goodsAmountView = (TextView) $(R.id.tv_fee_total);
        payView = (TextView) $(R.id.tv_quit_subscripion);
        payStatusView = (TextView) $(R.id.tv_pay_money);
        companyNameView = (TextView) $( getHeaderView(), R.id.tv_company_name);
        depositView = (TextView) $(R.id.tv_deposit);
        storeLayout = (LinearLayout) $(getHeaderView(), R.id.ll_company);
    }

    @Override
    public void initViews() {
        // The title bar is created before super.initViews() so it already exists while the base
        // setup runs.
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("订单详情");
        super.initViews();
        // Both buttons start hidden; onOrderDetailLoaded shows the refund button when the order
        // type calls for it.
        getActionView().setVisibility(View.GONE);
        getPayView().setVisibility(View.GONE);
        getActionView().setClickable(false);
        getPayView().setOnClickListener(this);
        getPayStatusView().setOnClickListener(this);
        redPacketsImage.setOnClickListener(this);
        orderSnView.setOnClickListener(this);
    }

    /**
     * Package-private so other classes in this package can call it. Sends a type "1" refund
     * request for the order's buyer and company with empty status, amount and description and no
     * images, unlike the type "2" form in OwnerChargeBackMoneyActivity.
     */
    final void fillOrderInfo() {
        ProtocolBill.getInstance().requestRefund(this, "1", getOrderId(),
                getOrder().getBuyer_user_id(), getOrder().getCompany_id(), "",
                "", "", new ArrayList<String>());
    }

    /**
     * Calls deleteRefund for this order; the "rq_refund_del" reply reloads the detail and closes
     * the screen with RESULT_OK.
     */
    private void cancelOrder() {
        ProtocolBill.getInstance().deleteRefund(this, getOrderId());
    }

    /**
     * Package-private; calls cancelRefund with the current user, the order number and whatever
     * extraInfo holds at that moment.
     */
    final void applyRefund() {
        ProtocolBill.getInstance().cancelRefund(this, getNowUser().getUserid(),
                getOrder().getOrder_sn(), extraInfo);
    }

    /**
     * Starts as "" and is sent unchanged by applyRefund unless something in this package sets it
     * first.
     */
    String extraInfo = "";

    /**
     * Confirm-receipt prompt with a masked password field. Commit goes to
     * PayPasswordConfirmListener, which is given the field and the dialog so it can read the text
     * and close the dialog; the forget link goes to OpenPayPasswordListener.
     */
    private void showPasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_password_show, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        EditText passwordEdit = (EditText) view.findViewById(R.id.et_password);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView forgetText = (TextView) view.findViewById(R.id.tv_forget);
        TextView commitText = (TextView) view.findViewById(R.id.tv_commit);
        commitText
                .setOnClickListener(new PayPasswordConfirmListener(this, passwordEdit, dialog));
        forgetText.setOnClickListener(new OpenPayPasswordListener(this));
        dialog.show();
    }

    /**
     * Opens the refund form with the launch map it expects; type "1" gives the editable request,
     * "2" the read-only view of an existing refund. Uses request code 37.
     */
    private void jumpToRefund(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put(OwnerChargeBackMoneyActivity.RETURN_MONEY_TYPE_KEY, type);
        map.put(OwnerChargeBackMoneyActivity.ORDER_ID_KEY, getOrderId());
        map.put(OwnerChargeBackMoneyActivity.COMPANY_ID_KEY, getCompanyId());
        startActivityForResult(OwnerChargeBackMoneyActivity.class, map, 37);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, and getOrder() is dereferenced before the switch, so every tap
        // here expects the order detail to be loaded.
        Map<String, Object> map = new HashMap<String, Object>();
        super.onClick(v);
        final int state = toInt(getOrder().getType());
        // JSON text built by concatenation and used only by the ship-reminder branch; receive_id
        // and task_id are empty and call_sub_type is the order type. Example: user "u1", order
        // "9", type 3 gives
        // {"userid":"u1","calltype":"order","receive_id":"","id":"9","task_id":"","call_sub_type":"3"}.
        String strCalltype = "{\"userid\":\"" + getNowUser().getUserid()
                + "\",\"calltype\":\"order\"," + "\"receive_id\":\""
                + "\",\"id\":\"" + getOrderId() + "\",\"task_id\":\""
                + "\",\"call_sub_type\":\"" + state + "\"}";
        switch (v.getId()) {
            case R.id.tv_order_id:
                // Copies the shown order number to the clipboard, only when hasGoodsList() is
                // true.
                if (hasGoodsList()) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    myClipboard.setText(orderSnView.getText().toString()
                            .trim());
                    showToast("订单号已复制");
                }
                break;
            case R.id.iv_red_packets:
                if (hasGoodsList()) {
                    // The red packet opens only at type 8; earlier types get a toast saying
                    // receipt confirmation must reach 100%.
                    if (state == 8) {
                        showRedPacketDialog();
                    } else {
                        showToast("确认收货进度达到100%后才能领取红包");
                    }
                }
                break;
            case R.id.tv_quit_subscripion:
                // The action depends on actionState: a yes/no dialog handled by
                // ConfirmDialogListener for a deposit refund, the editable refund form, or
                // deleting the pending refund.
                switch (actionState) {
                    case stateDeposit:
                        DialogUtil.createAlertDialog(this, "确定退款", "", "是", "否",
                                new ConfirmDialogListener(this)).show();
                        break;
                    case stateRefund:
                        jumpToRefund("1");
                        break;
                    case stateCancelRefund:
                        cancelOrder();
                        break;
                }
                break;
            case R.id.tv_pay_money:
                // Each order type maps to one step. Types 1 and 2 both open PayActivity with
                // request code 13 and differ in firstPayType, "2" for type 1 and "1" for type 2.
                // Type 5 has no branch here.
                switch (state) {
                    case 1:// 待付预约金
                        if (hasGoodsList()) {
                            map.put("firstPayType", "2");
                            map.put("secondPayType", "1");
                            map.put("deposit", getOrder().getDeposit());
                            map.put("order_id", getOrder().getId());
                            map.put("order_sn", getOrder().getOrder_sn());
                            map.put("businessid", getOrder().getCompany_id());
                            map.put("money", getOrder().getOrder_amount());
                            // Type 1 payment also needs a shipping address on the order; without
                            // one the user is asked to fill it in first.
                            if (hasGoodsList()
                                    && !TextUtils.isEmpty(getOrder()
                                    .getAddress())) {
                                startActivityForResult(PayActivity.class, map,
                                        13);
                            } else {
                                showToast("请先填写收货地址");
                            }
                        }
                        break;
                    case 2:// 待付尾款
                        map.put("firstPayType", "1");
                        map.put("secondPayType", "1");
                        map.put("deposit", getOrder().getDeposit());
                        map.put("order_id", getOrder().getId());
                        map.put("order_sn", getOrder().getOrder_sn());
                        map.put("businessid", getOrder().getCompany_id());
                        map.put("money", getOrder().getOrder_amount());
                        if (hasGoodsList()) {
                            startActivityForResult(PayActivity.class, map, 13);
                        }
                        break;
                    case 3:// 已支付待发货
                        // Sends the ship reminder to the company, with the order number in the
                        // message and strCalltype as extra data.
                        submitOrderFields(getCompanyId(),
                                "亲！订单号：" + getOrder().getOrder_sn()
                                        + "的业主提醒您发货了", strCalltype, "");
                        break;
                    case 4:// 已发货待收货
                        showPasswordDialog();
                        break;
                    case 6:// 申请退款中
                        // Opens the existing refund in read-only mode.
                        jumpToRefund("2");
                        break;
                    case 7:// 已退款
                        showToast("已退款");
                        break;
                    case 8:// 已完结
                        showToast("已完结");
                        break;
                }
                break;

            case R.id.tv_right:
                map.put("company_id", getOrder().getCompany_id());
                map.put("id", getOrderId());
                // 1=测量 2=追加 采购商品list
                map.put("action_type", "2");
                // Request code 5 starts goods selection to add items to this order.
                if (hasGoodsList()) {
                    startActivityForResult(CommoditySelectActivity.class, map, 5);
                }
                break;
            case R.id.ll_measure_room_record:
                Map<String, String> map_measure = new HashMap<>();
                map_measure.put("order_id", getOrderId());
                map_measure.put("draw_record_id", getDrawRecordId());
                map_measure.put("user_id", getOrder() == null ? getNowUser()
                        .getUserid() : getOrder().getBuyer_user_id());
                map_measure.put("action_type", "1");
                // This tap only shows a "coming soon" toast, and only for type 1 orders when
                // hasGoodsList() is true.
                if (hasGoodsList() && toInt(getOrder().getType()) == 1) {
                    showToast("敬请期待");
                }
                break;
            case R.id.ll_add_address:// 收货地址
                if (hasGoodsList()) {
                    // Address picking uses request code 11, handled in onActivityResult.
                    startActivityForResult(MyAddressActivity.class, true, 11);
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        super.onMenuItemClick(position, menu, index);
        return false;
    }

    @Override
    public void onTaskSuccess(BaseModel bm) {
        // The base class handles the reply first; the cases below react to request codes specific
        // to this screen.
        super.onTaskSuccess(bm);
        switch (bm.getRequestcode()) {
            case "rq_address_order":
                showToast((String) bm.getResponse());
                // After the address is saved, the detail is requested again so the views refresh.
                requestOrderDetail();
                break;
            case "rq_return_front_money":
                // This reply reports RESULT_OK to the caller and closes the screen.
                showToast((String) bm.getResponse());
                setResult(RESULT_OK);
                finish();
                break;
            case "rq_open_red":
                // Closes the dialog opened by showRedPacketDialog, then shows the amount received
                // in a toast.
                redPacketsDialog.dismiss();
                showToast("领取红包金额" + bm.getResponse() + "块钱");
                break;
            case "rq_refund_del":
                showToast((String) bm.getResponse());
                requestOrderDetail();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onOrderDetailLoaded(CommodityOrderModel order) {
        // Type -1 is treated like 1. Types 2 to 6 set actionState and show the refund button, and
        // type 7 hides it. The red-packet image steps through the close000, close030, close060 and
        // close100 drawables as the type rises, and type 3 leaves the image unchanged.
        int state = toInt(order.getType());
        switch (state) {
            case -1:
            case 1:
                getPayStatusView().setText("付定金");
                setRedPacketIcon(R.drawable.ic_red_packets_close000);
                break;
            case 2:
                actionState = stateDeposit;
                getPayView().setVisibility(View.VISIBLE);
                getPayView().setText("退定金");
                getPayStatusView().setText("付全款");
                setRedPacketIcon(R.drawable.ic_red_packets_close030);
                break;
            case 3:
                actionState = stateRefund;
                getPayView().setVisibility(View.VISIBLE);
                getPayView().setText("退货款");
                getPayStatusView().setText("提醒发货");
                break;
            case 4:
                actionState = stateRefund;
                getPayView().setVisibility(View.VISIBLE);
                getPayView().setText("退货款");
                getPayStatusView().setText("确认收货");
                setRedPacketIcon(R.drawable.ic_red_packets_close030);
                break;
            case 5:
                actionState = stateRefund;
                getPayView().setVisibility(View.VISIBLE);
                getPayView().setText("退货款");
                getPayStatusView().setText("已收货");
                setRedPacketIcon(R.drawable.ic_red_packets_close060);
                updatePayStatusBackground();
                break;
            case 6:
                actionState = stateCancelRefund;
                getPayView().setVisibility(View.VISIBLE);
                getPayView().setText("取消退款");
                getPayStatusView().setText("退款信息");
                setRedPacketIcon(R.drawable.ic_red_packets_close060);
                break;
            case 7:
                getPayView().setVisibility(View.GONE);
                getPayStatusView().setText("已退款");
                updatePayStatusBackground();
                break;
            case 8:
                getPayStatusView().setText("已完结");
                setRedPacketIcon(R.drawable.ic_red_packets_close100);
                updatePayStatusBackground();
                break;
            default:
                break;
        }
        // Only at types -1 and 1 can the address footer be tapped and goods be added from the
        // title bar.
        switch (state) {
            case -1:
            case 1:
                getFooterLayout().setOnClickListener(this);
                mTitle.setRightText("添加");
                mTitle.getRightText().setOnClickListener(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first; for request codes 13 and 14, a successful child result closes
        // this screen with RESULT_OK as well, passing success up.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 14:
            case 13:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 12:
            case 11:
                // The picked address copies its name into consignee and its province, city and
                // district ids into the plain fields before updateAddress, then the receiver views
                // are refreshed.
                if (data != null || resultCode == RESULT_OK) {
                    MyAddressModel model;
                    model = (MyAddressModel) data.getSerializableExtra("data");
                    model.setConsignee(model.getName());
                    model.setProvince(model.getProvince_id());
                    model.setCity(model.getCity_id());
                    model.setDistrict(model.getDistrict_id());
                    Log.e("getmobile", model.getMobile());
                    updateAddress(model);
                    showReceiverInfo();
                    getConsigneeView().setText(model.getConsignee());
                    getMobileView().setText(model.getMobile());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Changes the image only when isRed() is true; otherwise its visibility is left as it was.
     */
    private void setRedPacketIcon(int id) {
        if (isRed()) {
            redPacketsImage.setVisibility(View.VISIBLE);
            redPacketsImage.setImageResource(id);
        }
    }

    /**
     * Full-screen dialog kept in redPacketsDialog so the "rq_open_red" reply can close it; its OK
     * button goes to PayClickListener.
     */
    private void showRedPacketDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.comm_red_packets, null);
        redPacketsDialog = new Dialog(this, R.style.DialogFullscreen);
        redPacketsDialog.setContentView(view);
        redPacketsDialog.findViewById(R.id.btn_red_packets_ok).setOnClickListener(new PayClickListener(this));
        redPacketsDialog.show();
    }
}
