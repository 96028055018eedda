/*
 * Shows an order's details and the seller-side actions on it, built on BaseOrderDetailActivity.
 * findIds binds the inherited header and footer views. When the base class reports a loaded order,
 * onOrderDetailLoaded labels the bottom button by the order's type. A tap on that button then acts
 * by the same type: it reminds the buyer, confirms delivery, ends the order or opens the refund
 * screen. A title-bar popup offers picking goods from the catalogue or adding a custom item, and
 * returns from child screens can reload the order detail.
 */
package com.landelin.ygtool.activity.material;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseOrderDetailActivity;
import com.landelin.ygtool.activity.old.commodity.AddCommodityActivity;
import com.landelin.ygtool.activity.old.commodity.CommoditySelectActivity;
import com.landelin.ygtool.activity.old.commodity.SendGoodsInfoEditActivity;
import com.landelin.ygtool.activity.old.measure.MeasureRoomToolActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.model.LogisticalModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：订单详情
 */
public class MaterialOrderInfoActivity extends BaseOrderDetailActivity implements View.OnClickListener {

    private LinearLayout selectLayout;   // 从商品库选择
    private LinearLayout customLayout;   // 自定义添加
    private PopupWindow actionPopupWindow;  // 菜单弹窗
    /**
     * Set from the loaded order when a popup entry is tapped; with no order loaded it keeps its
     * last value, which starts empty.
     */
    private String currentOrderId = "";  // 添加商品所属的订单id

    public MaterialOrderInfoActivity() {
        super(R.layout.act_new_order_info);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void findIds() {
        super.findIds();
        // Most views sit in the list's header from getHeaderView(), so they are looked up there
        // instead of in the activity layout.
        footerLayout = (LinearLayout) $(R.id.ll_add_address);

        consigneeView = (TextView) $(getHeaderView(), R.id.tv_name);
        mobileView = (TextView) $(getHeaderView(), R.id.tv_phone);
        addressView = (TextView) $(getHeaderView(), R.id.tv_address);
        logisticsNameView = (TextView) $(getHeaderView(), R.id.tv_send_name);
        logisticsPhoneView = (TextView) $(getHeaderView(), R.id.tv_phone_number);
        logisticsTimeView = (TextView) $(getHeaderView(), R.id.tv_send_goods_time);
        actionView = (TextView) $(getHeaderView(), R.id.tv_send_goods_info_edit);
        drawRecordView = (TextView) $(getHeaderView(), R.id.tv_measure_room_name);
        companyLayout = (LinearLayout) $(getHeaderView(), R.id.ll_measure_room_record);
        storeImage = (ImageView) $(getHeaderView(), R.id.iv_store);
        orderSnView = (TextView) $(getHeaderView(), R.id.tv_order_id);
        createTimeView = (TextView) $(getHeaderView(), R.id.tv_time);
        extraLayout = (LinearLayout) $(getHeaderView(), R.id.ll_order_id);

        goodsListView = (SwipeMenuListView) $(R.id.lv_message);
        goodsCountView = (TextView) $(R.id.tv_total_goods_num);
        goodsAmountView = (TextView) $(R.id.tv_fee_total);
        bottomLayout = (LinearLayout) $(R.id.ll_operate);
        payView = (TextView) $(R.id.tv_quit_subscripion);
        payStatusView = (TextView) $(R.id.tv_pay_money);
        depositView = (TextView) $(R.id.tv_deposit);
        storeLayout = (LinearLayout) $(getHeaderView(), R.id.ll_company);
        companyNameView = (TextView) $(getHeaderView(), R.id.tv_company_name);
    }

    @Override
    public void initViews() {

        // mTitle is set before super.initViews(), so the bar already exists when
        // onOrderDetailLoaded later sets its right text.
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("订单详情");
        
        super.initViews();

        getCompanyLayout().setOnClickListener(this);
        getActionView().setOnClickListener(this);
        // The pay view stays hidden. The delivery-edit view stays hidden until onOrderDetailLoaded
        // shows it for types 1, 2, 3, -1 and any unlisted type.
        getPayView().setVisibility(View.GONE);
        getActionView().setVisibility(View.GONE);
        getPayStatusView().setOnClickListener(this);

        // A getNowType() of 2 hides the whole bottom bar, and onOrderDetailLoaded also makes
        // now-types 2 and 3 read-only.
        if (getNowType() == 2) {
            getBottomLayout().setVisibility(View.GONE);
        }
    }

    /** 结束订单 */
    private void fillOrderInfo() {
        // Ends the order by its id; success comes back as rq_end_order, which closes this screen
        // with RESULT_OK.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().endOrder(this, getOrderId());
    }

    /** 确认发货 */
    private void payWithDeposit() {
        isControl.add(false);
        showDialog();
        // Confirms delivery by the order sn rather than the order id; success comes back as
        // rq_deliver_goods.
        ProtocolBill.getInstance().deliverGoods(this, getOrderSn());
    }

    @Override
    public void onClick(View view) {

        // Built on every click but used only by the pay-button branches. For example, user u1,
        // order 9 and type 4 give
        // {"userid":"u1","calltype":"order","receive_id":"","id":"9","task_id":"","call_sub_type":"4"}.
        Map map = new HashMap<>();
        int type = toInt(getOrder().getType());
        String params = "{\"userid\":\"" + getNowUser().getUserid() + "\",\"calltype\":\"order\"," +
                "\"receive_id\":\"\",\"id\":\"" + getOrderId() + "\",\"task_id\":\"\"," +
                "\"call_sub_type\":\"" + type +
                "\"}";

        switch (view.getId()) {
            case R.id.tv_pay_money:
                // Follows the labels set in onOrderDetailLoaded. Types 1 and 2 remind the buyer to
                // pay, 3 confirms delivery and 4 reminds the buyer to receive. Types 5 and 7 end
                // the order, 6 opens the refund screen and 8 and 9 only show a toast. Any other
                // value, including -1, does nothing here.
                switch (type) {
                    case 1:
                    case 2:
                        submitOrderFields(getOrder().getBuyer_user_id(), "订单号：" + getOrder().getOrder_sn() + "的材料商请您付款",
                                params, "");
                        break;
                    case 3:
                        payWithDeposit();
                        break;
                    case 4:
                        submitOrderFields(getOrder().getBuyer_user_id(), "亲！您的订单为号：" + getOrder().getOrder_sn() + "的货物已到达请收货",
                                params, "");
                        break;
                    case 5:
                        fillOrderInfo();
                        break;
                    case 6:
                        map.put(MaterialChargeBackMoneyActivity.KEY_ORDER_ID, getOrderId());
                        map.put(MaterialChargeBackMoneyActivity.KEY_COMPANY_ID, getCompanyId());
                        // Request code 37; after a successful decision the refund screen returns
                        // RESULT_OK.
                        startActivityForResult(MaterialChargeBackMoneyActivity.class, map, 37);
                        break;
                    case 7:
                        fillOrderInfo();
                        break;
                    case 8:
                        showToast("订单已完结");
                        break;
                    case 9:
                        showToast("订单已归档");
                        break;
                }
                break;
            // 物流信息编辑页面在此
            case R.id.tv_send_goods_info_edit:
                // Delivery info can be edited only for types 1 to 3.
                if (type == 1 || type == 2 || type == 3) {
                    LogisticalModel logisticalModel;
                    // If the current logistics record has no order_id, a blank record carrying
                    // this order's id is sent instead, so the edit screen always gets an order id.
                    if (getOrder().getLogistical().getOrder_id() == null) {
                        logisticalModel = new LogisticalModel();
                        logisticalModel.setOrder_id(getOrderId());
                    } else {
                        logisticalModel = getOrder().getLogistical();
                    }
                    // Request code 57 makes onActivityResult reload the order whatever result
                    // comes back.
                    startActivityForResult(SendGoodsInfoEditActivity.class, logisticalModel, 57);
                }
                break;
            // 查看量房记录
            case R.id.ll_measure_room_record:
                // A missing draw record and an empty record id both count as not bound.
                if (getOrder().getDraw_record() == null || TextUtils.isEmpty(getDrawRecordId())) {
                    showToast("未绑定量房记录");
                } else {
                    startActivity(MeasureRoomToolActivity.class, getOrder().getDraw_record());
                }
                break;
            // 右上角添加功能
            case R.id.tv_right:
                // Shows the add popup below the tapped view.
                showActionPopup(view);
                break;
            case R.id.ll_select:
                String companyId = "";
                if (getOrder() != null) {
                    companyId = getOrder().getCompany_id();
                    currentOrderId = getOrder().getId();
                }
                map.put("company_id", companyId);
                map.put("id", currentOrderId);
                map.put("action_type", "2");
                // The catalogue picker opens only when hasGoodsList() is true. The popup is
                // dismissed either way, and the dismissal restores the window alpha.
                if (hasGoodsList())
                    startActivityForResult(CommoditySelectActivity.class, map, 5);
                actionPopupWindow.dismiss();
                break;
            case R.id.ll_custom:
                // Sets selectedPosition to -1 and the static AddCommodityActivity.operationType to
                // 2 before the launch; because it is static, operationType stays 2 until other
                // code changes it.
                selectedPosition = -1;
                AddCommodityActivity.operationType = 2;
                if (getOrder() != null) {
                    currentOrderId = getOrder().getId();
                }
                CommodityModel model = new CommodityModel();
                model.setOrder_id(currentOrderId);
                if (hasGoodsList())
                    startActivityForResult(AddCommodityActivity.class, model, 6);
                actionPopupWindow.dismiss();
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        super.onMenuItemClick(position, menu, index);
        return false;
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // The base class sees every reply first. Only the end and deliver replies are handled
        // here, and both close the screen with RESULT_OK.
        super.onTaskSuccess(baseModel);

        switch (baseModel.getRequestcode()) {
            case "rq_end_order":
                showToast((String) baseModel.getResponse());
                setResult(RESULT_OK);
                finish();
                break;
            case "rq_deliver_goods":
                showToast((String) baseModel.getResponse());
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 更新操作栏按钮状态
     */
    @Override
    protected void onOrderDetailLoaded(CommodityOrderModel order) {
        // Type -1 and any unlisted value get the same state as types 1 and 2.
        int type = toInt(order.getType());

        if (type == 1 || type == 2 || type == -1) {
            getActionView().setVisibility(View.VISIBLE);
            getPayStatusView().setText("提醒付款");
        } else if (type == 3) {
            getActionView().setVisibility(View.VISIBLE);
            getPayStatusView().setText("确认发货");
        } else if (type == 4) {
            getPayStatusView().setText("提醒收货");
        } else if (type == 5) {
            getPayStatusView().setText("完结订单");
        } else if (type == 6) {
            getPayStatusView().setText("退款中");
        } else if (type == 7) {
            getPayStatusView().setText("完结订单");
        } else if (type == 8) {
            getPayStatusView().setText("已完结");
            // Only types 8 and 9 call updatePayStatusBackground.
            updatePayStatusBackground();
        } else if (type == 9) {
            getPayStatusView().setText("已归档");
            updatePayStatusBackground();
        } else {
            getActionView().setVisibility(View.VISIBLE);
            getPayStatusView().setText("提醒付款");
        }

        // Adding goods is offered only while the order type is 1 or -1.
        if (type == 1 || type == -1) {
            mTitle.setRightText("添加");
            mTitle.getRightText().setOnClickListener(this);
        }

        // This runs last, so for now-types 2 and 3 it overrides everything above. Those types get
        // no delivery edit, no add text, no company tap, no swipe menu or item clicks and no pay
        // button.
        if (getNowType() == 2 || getNowType() == 3) {
            getActionView().setVisibility(View.GONE);
            mTitle.setRightText("");
            mTitle.getRightText().setClickable(false);

            getCompanyLayout().setClickable(false);
            getGoodsListView().setMenuCreator(null);
            getGoodsListView().setOnMenuItemClickListener(null);
            getGoodsListView().setOnItemClickListener(null);
            getPayStatusView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 13 and 14 reload only on RESULT_OK, and 57 reloads even after a cancel. Other
        // codes, such as 5, 6 and 37, get only the base class's handling.
        switch (requestCode) {
            case 13:
            case 14:
                if (resultCode == RESULT_OK) {
                    requestOrderDetail();
                }
                break;
            case 57:  // 修改物流的
                requestOrderDetail();
                break;
        }
    }

    // 是否自定义添加商品弹窗
    private void showActionPopup(View anchor) {
        // The popup is inflated once and kept, so later calls reuse it and its two entries.
        if (actionPopupWindow == null) {
            View actionPopupView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow_main, null);
            selectLayout = (LinearLayout) actionPopupView.findViewById(R.id.ll_select);
            customLayout = (LinearLayout) actionPopupView.findViewById(R.id.ll_custom);

            actionPopupWindow = new PopupWindow(actionPopupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }

        // The window is dimmed to half opacity while the popup shows, and OrderInfoDismissListener
        // brings it back to full on dismiss.
        setWindowAlpha(0.5f);

        actionPopupWindow.setOutsideTouchable(true);
        // A transparent background drawable, together with outside-touchable, lets a tap outside
        // the popup dismiss it.
        actionPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        actionPopupWindow.showAsDropDown(anchor, 0, 10);
        actionPopupWindow.setOnDismissListener(new OrderInfoDismissListener(this));

        // Both entries send their taps to this activity's onClick, under the ll_select and
        // ll_custom cases.
        selectLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);
    }
}
