/*
 * Abstract order-detail screen. It reads its entry mode from the intent map and either loads an
 * existing order by id, or first opens AddCommodityActivity to add goods and then loads the order
 * that produces. Loaded details fill the header views, copy the goods into goodsList for the swipe
 * list, total the unmasked quantities and prices, and pass the order to subclasses through
 * onOrderDetailLoaded. Type "1" orders get a swipe delete menu and tap-to-edit rows, both of which
 * go through ProtocolBill and the dialog counters inherited from BaseNetActivity. Subclasses must
 * bind the public views before initViews runs.
 */
package com.landelin.ygtool.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.adapter.CommodityListAdapter2;
import com.landelin.ygtool.activity.old.commodity.AddCommodityActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityMainActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.DateUtil;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseOrderDetailActivity extends BaseNetActivity implements View.OnClickListener,
        SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Key in the intent data map that selects the entry mode: "1" opens an existing order, "2"
     * adds goods first.
     */
    public static String ACTION_ENTER = "action_enter";
    /**
     * Key whose value is the order id in mode "1", or the data handed to AddCommodityActivity in
     * mode "2".
     */
    public static String ACTION_DATAS = "action_datas";
    public TextView consigneeView, mobileView, addressView, logisticsNameView, logisticsPhoneView, logisticsTimeView,
            actionView, drawRecordView;
    public LinearLayout companyLayout;
    // 订单号，下单时间
    public TextView orderSnView, createTimeView;
    public LinearLayout extraLayout, footerLayout;
    public SwipeMenuListView goodsListView;
    public TextView goodsCountView, goodsAmountView, depositView, payStatusView, companyNameView, payView;
    public ImageView storeImage;
    public LinearLayout storeLayout;
    protected CommodityListAdapter2 adapter;
    protected View headerView;
    protected LinearLayout bottomLayout;
    protected CommodityOrderModel order;
    protected ArrayList<CommodityModel> goodsList = new ArrayList<>();
    protected ArrayList<ProvinceModel> provinces;
    protected double totalPrice = 0, totalCount = 0;
    /**
     * Index into goodsList (header excluded) of the row last targeted for delete or edit; -1 means
     * none.
     */
    protected int selectedPosition = -1;
    protected String orderId = "", addressPrefix = "";
    protected String drawRecordId = "", orderGoodsId = "";
    protected MyAddressModel address;
    /**
     * When true, initViews skips the order request and a cancelled add closes this screen.
     */
    protected boolean isAddMode;
    private String[] statusNames = {"待付定金", "待付款", "待发货", "待收货", "已收货", "退款中", "已退款", "完结订单", "已归档"};
    protected String buyerId;

    public BaseOrderDetailActivity(int resLayoutId) {
        super(resLayoutId);
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Precondition: the "data" extra is a string map containing ACTION_ENTER, since
            // switching on a null String throws.
            Map<String, String> intentData = (Map<String, String>) getIntent().getSerializableExtra("data");
            String actionType = intentData.get(ACTION_ENTER);
            buyerId = intentData.get("buyer_id");
            switch (actionType) {
                case "1":
                    // 转入订单
                    isAddMode = false;
                    orderId = intentData.get(ACTION_DATAS);
                    break;
                case "2":
                    // 添加商品转入编辑订单
                    isAddMode = true;
                    // Request code 6 returns the added goods to onActivityResult, which then loads
                    // the resulting order.
                    this.startActivityForResult(AddCommodityActivity.class, intentData.get(ACTION_DATAS), 6);
                    break;
            }
        }
        provinces = (ArrayList<ProvinceModel>) CacheStore.readObject("key_provinces");
    }

    @Override
    public void findIds() {
        super.findIds();
        // Inflated without a parent and attached as a list header in initViews.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_view_new_order_info, null);
    }

    @Override
    public void initViews() {
        // The header is added before setAdapter, the order older ListView versions require.
        goodsListView.addHeaderView(headerView);
        adapter = new CommodityListAdapter2(this, goodsList);
        goodsListView.setAdapter(adapter);
        // For now-type 1 the action button is hidden and made unclickable, although its click
        // listener is still set below.
        if (getNowType() == 1) {
            actionView.setVisibility(View.GONE);
            actionView.setClickable(false);
        }
        companyLayout.setOnClickListener(this);
        actionView.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        payStatusView.setOnClickListener(this);
        storeImage.setOnClickListener(this);
        // 显示订单
        if (!isAddMode)
            requestOrderDetail();
    }

    public void setupSwipeMenu() {
        // Needs order loaded. toInt gives -1 for a missing or non-numeric type, so only an order
        // whose type parses to 1 gets the delete menu and row taps.
        if (toInt(order.getType()) == 1) { // 只有类型为1的订单允许左滑删除
            DeleteMenuCreator creator = new DeleteMenuCreator(this);
            goodsListView.setMenuCreator(creator);
            goodsListView.setOnMenuItemClickListener(this);
            goodsListView.setOnItemClickListener(new OrderGoodsItemClickListener(this));
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // A new detail replaces order and refreshes the base views before subclasses react in
        // onOrderDetailLoaded.
        switch (model.getRequestcode()) {
            case "rq_order_details":
                order = (CommodityOrderModel) model.getResponse();
                fillOrderInfo();
                showReceiverInfo();
                onOrderDetailLoaded(order);
                break;
            case "rq_del_order_goods":
                // selectedPosition was set by onMenuItemClick when the delete request was sent.
                goodsList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_company:
                startActivity(CommodityMainActivity.class, order.getCompany_id());
                break;
            case R.id.iv_store:
                // The store image opens the company page only while goods remain; the company row
                // opens it unconditionally.
                if (hasGoodsList()) {
                    startActivity(CommodityMainActivity.class, order.getCompany_id());
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Counted request: the false flag keeps the dialog up until onTaskFinished marks
                // it done.
                isControl.add(false);
                showDialog();
                // goodsList holds the items of order.getGoods_list() and also drops deleted rows,
                // so its index matches the displayed row.
                orderGoodsId = goodsList.get(position).getId();
                goodsList.get(position).setOrder_goods_id(orderGoodsId);
                // The server deletes by goods id, while the local row is removed only in
                // onTaskSuccess.
                ProtocolBill.getInstance().deleteOrderGoods(this, orderId, goodsList.get(position).getGoods_id());
                selectedPosition = position;
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 添加订单完成
        switch (requestCode) {
            // A successful result for codes 37, 13 or 14 is passed on as RESULT_OK, and this
            // screen closes.
            case 37:
            case 13:
            case 14:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 5:
            case 6:
                // On cancel, add mode has no order yet, so the screen closes; edit mode keeps the
                // current order unchanged.
                if (resultCode != RESULT_OK) {
                    if (isAddMode) {
                        finish();
                    }
                    return;
                }
                // On success, data must carry a CommodityModel whose order id becomes the one
                // loaded, which also moves an add-mode screen on to showing that order.
                CommodityModel model = (CommodityModel) data.getSerializableExtra("data");
                orderId = model.getOrder_id();
                // 新增订单，加载订单详情
                requestOrderDetail();
                break;
            case 41:
                // Stores the chosen draw record's name for display and its id for later
                // submission.
                if (data != null) {
                    drawRecordView.setText(data.getStringExtra("draw_record_name"));
                    drawRecordId = data.getStringExtra("draw_record_id");
                }
                break;
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public SwipeMenuListView getGoodsListView() {
        return goodsListView;
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public TextView getActionView() {
        return actionView;
    }

    public LinearLayout getCompanyLayout() {
        return companyLayout;
    }

    public TextView getPayView() {
        return payView;
    }

    public TextView getPayStatusView() {
        return payStatusView;
    }

    public TextView getMobileView() {
        return mobileView;
    }

    public TextView getConsigneeView() {
        return consigneeView;
    }

    // 子类回调
    protected abstract void onOrderDetailLoaded(CommodityOrderModel orderModel);

    public String getOrderId() {
        return orderId;
    }

    public String getCompanyId() {
        return order.getCompany_id();
    }

    public String getOrderSn() {
        return order.getOrder_sn();
    }

    public String getDrawRecordId() {
        return drawRecordId;
    }

    public CommodityOrderModel getOrder() {
        return order;
    }

    public boolean isRed() {
        // True only when isred is exactly "2".
        return !TextUtils.isEmpty(order.getIsred()) && "2".equals(order.getIsred());
    }

    public String getRedId() {
        return order.getRed_id();
    }

    public void updatePayStatusBackground() {
        getPayStatusView().setBackgroundResource(R.drawable.bg_gray_pay_status);
    }

    public void requestOrderDetail() {
        isControl.add(false);
        showDialog();
        // Counted request that sends the current user id, the buyerId from the intent, and
        // orderId.
        ProtocolBill.getInstance().showOrderDetails(this, getNowUser().getUserid(), buyerId, orderId);
    }

    public void updateAddress(MyAddressModel address) {
        this.address = address;
        // Not counted in isControl and shows no dialog, so on completion, with an empty list,
        // onTaskFinished simply calls dissDialog.
        ProtocolBill.getInstance().updateOrderAddress(this, orderId, address.getName(), address.getUser_id(),
                address.getProvince(), address.getCity(), address.getDistrict(), address.getAddress(),
                address.getZipcode(), address.getMobile());
    }

    public void submitOrderFields(String drawRecordId, String logisGuid, String message, String requisitionBatchGuid) {
        isControl.add(false);
        showDialog();
        // The final argument is always "0" here.
        ProtocolBill.getInstance().pushCustomNotification(this, drawRecordId, logisGuid, message,
                requisitionBatchGuid, "0");
    }

    @Override
    public int toInt(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception ex) {
            return -1;
        }
    }

    public void showReceiverInfo() {
        // Runs right after fillOrderInfo and replaces its address text with a labelled address
        // built from the province, city and district names.
        addressView.setText("收货地址：" + order.getProvince_name() + order.getCity_name() + order.getDistrict_name() + order.getAddress());
        mobileView.setText(order.getMobile());
    }

    // 填充界面
    private void fillOrderInfo() {
        setupSwipeMenu();
        orderSnView.setText(order.getOrder_sn());
        createTimeView.setText(order.getCreate_time());
        consigneeView.setText(order.getConsignee());
        mobileView.setText(order.getMobile());
        // addressPrefix stays "" unless a subclass sets it; showReceiverInfo overwrites this text
        // anyway.
        addressView.setText(addressPrefix + order.getAddress());
        // With no logistics data, these views, including the company name, keep their previous
        // text.
        if (order.getLogistical() != null) {
            logisticsNameView.setText(TextUtils.isEmpty(order.getLogistical().getName()) ? "暂无" : order.getLogistical().getName());
            logisticsPhoneView.setText(
                    TextUtils.isEmpty(order.getLogistical().getTelephone()) ? "暂无" : order.getLogistical().getTelephone());
            logisticsTimeView
                    .setText(TextUtils.isEmpty(order.getLogistical().getTime()) ? "暂无" : DateUtil.formatUnixTime(Integer.parseInt(order.getLogistical().getTime())));
            companyNameView.setText(order.getCompany_name());
        }

        totalPrice = 0;
        totalCount = 0;
        // Rebuilt from the order on every load, so indexes line up with the adapter rows and with
        // selectedPosition.
        goodsList.clear();
        goodsList.addAll(order.getGoods_list());
        for (CommodityModel good : goodsList) {
            // Values starting with "*" are masked and skipped; an unmasked price also needs a
            // numeric amount. Example: amount "2" and price "10.5" add 21.0 to totalPrice and 2 to
            // totalCount, while price "*" adds only to the count.
            if (!good.getPrice().startsWith("*"))
                totalPrice += Double.parseDouble(good.getAmount()) * Double.parseDouble(good.getPrice());
            if (!good.getAmount().startsWith("*"))
                totalCount += Double.parseDouble(good.getAmount());
        }
        adapter.notifyDataSetChanged();
        drawRecordView.setText(order.getDraw_record_name());
        drawRecordId = order.getDraw_record_id();
        // A zero count, for example when every amount is masked, shows the masked text. Otherwise
        // the count is truncated to an int for display.
        if (totalCount > 0)
            goodsCountView.setText("共" + (int) totalCount + "件商品");
        else
            goodsCountView.setText("共****件商品");
        goodsAmountView.setText("￥" + order.getGoods_amount());
        depositView.setText("￥" + order.getDeposit());
    }

    public boolean hasGoodsList() {
        // count is 0 for a null or empty list and 1 otherwise; only emptiness matters.
        int count = goodsList == null ? 0 : goodsList.size() == 0 ? 0 : 1;
        if (count == 0) {
            showToast("订单已删除，请重新添加");
            return false;
        }
        return true;
    }

    // 设置window的透明度
    public void setWindowAlpha(float alpha) {
        // Writes the modified attributes back so the new alpha, from 0 (transparent) to 1
        // (opaque), applies to the whole window.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        getWindow().setAttributes(wl);
    }

}
