/*
 * Shows one material order and moves it through the deposit, payment, delivery and red packet
 * steps. The order is either a new one started from a single commodity or an existing order passed
 * in. getIntentData decides which kind it is and, for an existing order, builds the address text
 * from the cached province tree; findIds and initViews then wire the views, and bindOrderInfo
 * fills them. Button presses in onClick either open other screens for a result, which
 * onActivityResult handles, or send ProtocolBill requests whose replies reach onTaskSuccess, keyed
 * by request code. The order, the commodity list, the running totals, orderId and redPacketStatus
 * are shared by all these paths, and refreshPayStatusUi redraws the status row from the order's
 * pay status and getNowType.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CommodityListAdapter2;
import com.landelin.ygtool.activity.old.measure.MeasureRoomToolActivity;
import com.landelin.ygtool.activity.old.pay.PayActivity;
import com.landelin.ygtool.activity.old.person.MyAddressActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.RedPacketsModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.address.AddressModel;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.AddressFormatter;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;
import com.spreada.utils.chinese.ZHConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品订单
 */
public class ProjectOrderInfoActivity extends BaseNetActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private TextView oldMoneyView, newCountView, newMoneyView, oldCountView, nameView, phoneView, addressView;
    private View newOrderLayout, oldOrderLayout;
    private View shopLayout;
    private LinearLayout measureRoomLayout;
    private View orderIdLayout, redPacketsView;
    private View addressContainer, addAddressLayout;
    private TextView newOkButton, oldOkButton, orderIdView, timeView, oldDiscountView, measureRoomNameView;
    private TextView addAddressView;

    /**
     * Goods lines bound to goodsAdapter. Every total is summed from this list, and the adapter has
     * to be notified after each add, replace or remove, or the list view shows stale rows.
     */
    private ArrayList<CommodityModel> commodities = new ArrayList<>();
    /**
     * The commodity that started a new order; while the order is new, each commodity returned by
     * the editor replaces it. For an existing order it stays null, which is what the null checks
     * in onClick use to tell the two kinds apart.
     */
    private CommodityModel commodity;
    /**
     * An empty model for a new order, or the model passed in for an existing one.
     * refreshPayStatusUi, onClick and submitOrder read it without a null check.
     */
    CommodityOrderModel order;
    private CommodityListAdapter2 goodsAdapter;
    private LinearLayout selectLayout, customLayout;

    /**
     * totalCount is an int, so the compound += truncates each step: amounts "2.5" and "2.5" give
     * (int)(0+2.5)=2, then (int)(2+2.5)=4. totalMoney keeps the fractions, so it would be 5.0
     * times the price.
     */
    private double totalMoney;
    private int totalCount;
    /**
     * Stays true when the intent carries no extras, so that case follows the new order path.
     */
    private boolean isNewOrder = true;
    /**
     * Province, city and district names joined with no separator; it stays "" when no id in the
     * cached tree matches the order.
     */
    private String addressPrefix = "";
    private PopupWindow popupWindow;
    private PullToRefreshView refreshView;
    private SwipeMenuListView messageListView;
    /**
     * Needed by submitOrder, which shows a toast instead of sending when it is null. For an
     * existing order it is copied from the order; otherwise it comes from the address picker
     * result.
     */
    private MyAddressModel address;
    private String drawRecordId;

    RedPacketsModel redPackets;
    Dialog redPacketDialog;
    /**
     * Stays -1 until refreshPayStatusUi or an rq_red_packet reply sets it; in that state a click
     * on the red packet icon falls to the default branch and does nothing. Values 0 to 4 follow
     * the order's pay status for type 1.
     */
    private int redPacketStatus = -1;

    /**
     * The layout id goes to BaseNetActivity, which owns inflating it.
     */
    public ProjectOrderInfoActivity() {
        super(R.layout.act_order_info);
    }

    @Override
    public void getIntentData() {
        // A CommodityModel extra starts a new order, a CommodityOrderModel extra opens an existing
        // one, and any other type leaves isNewOrder true with order null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Serializable data = getIntent().getSerializableExtra("data");
            if (data instanceof CommodityModel) {
                commodity = (CommodityModel) data;
                isNewOrder = true;
                order = new CommodityOrderModel();
                // Request code 6 routes the editor's result to case 6 of onActivityResult, which
                // adds the first goods line.
                startActivityForResult(AddCommodityActivity.class, commodity, 6);
            } else if (data instanceof CommodityOrderModel) {
                order = (CommodityOrderModel) data;
                isNewOrder = false;
                if (order != null)
                    orderId = order.getId();
            }
        }
        // The existing order branch below walks this cached tree, so it relies on the cache
        // already holding the province list.
        provinces = (ArrayList<ProvinceModel>) CacheStore.get("key_provinces");
        // Totals are zeroed here because bindOrderInfo adds to them rather than resetting them.
        totalMoney = 0;
        totalCount = 0;
        if (!isNewOrder) {

            // Matches province, then city, then district by id; each full match overwrites
            // addressPrefix, so the last match wins. With no match the prefix stays "".
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getId().equals(order.getProvince())) {
                    for (int j = 0; j < provinces.get(i).getCity().size(); j++) {
                        if (((CityModel) provinces.get(i).getCity().get(j)).getId().equals(order.getCity())) {
                            for (int t = 0; t < ((CityModel) provinces.get(i).getCity().get(j)).getCounty().size(); t++) {
                                if (((DistrictModel) ((CityModel) provinces.get(i).getCity().get(j)).getCounty().get(t)).getId().equals(order.getDistrict()))
                                    addressPrefix = provinces.get(i).getName() + ((CityModel) provinces.get(i).getCity().get(j)).getName() +
                                            ((DistrictModel) ((CityModel) provinces.get(i).getCity().get(j)).getCounty().get(t)).getName();
                            }
                        }
                    }
                }
            }
            // The joined names are passed through ZHConverter before display.
            addressPrefix = ZHConverter.getInstance(1).convert(addressPrefix);
            // Rebuilds the order's own delivery address so that submitOrder can resend it
            // unchanged when no new address is picked.
            address = new MyAddressModel();
            address.setName(order.getConsignee());
            address.setProvince(order.getProvince());
            address.setCity(order.getCity());
            address.setDistrict(order.getDistrict());
            address.setAddress(order.getAddress());
            address.setZipcode(order.getZipcode());
            address.setMobile(order.getMobile());
        }
    }

    @Override
    public void findIds() {
        // The title bar is created here because bindOrderInfo later adds a right-hand button to
        // it.
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("订单详情");
        orderIdLayout = findViewById(R.id.ll_order_id);
        timeView = (TextView) findViewById(R.id.tv_time);
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        newOrderLayout = findViewById(R.id.ll_new_order);
        oldOrderLayout = findViewById(R.id.ll_old_order);
        oldOkButton = (TextView) findViewById(R.id.btn_old_ok);
        newOkButton = (TextView) findViewById(R.id.btn_new_ok);
        newMoneyView = (TextView) findViewById(R.id.tv_new_money);
        oldMoneyView = (TextView) findViewById(R.id.tv_old_money);
        newCountView = (TextView) findViewById(R.id.tv_new_count);
        oldCountView = (TextView) findViewById(R.id.tv_old_count);
        oldDiscountView = (TextView) findViewById(R.id.tv_old_discount);
        shopLayout = findViewById(R.id.ll_shop);
        addressContainer = findViewById(R.id.rl_add_address);
        addAddressLayout = findViewById(R.id.ll_add_address);
        addAddressView = (TextView) findViewById(R.id.tv_add_address);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        addressView = (TextView) findViewById(R.id.tv_address);
        measureRoomLayout = (LinearLayout) findViewById(R.id.ll_measure_room_record);
        measureRoomNameView = (TextView) findViewById(R.id.tv_measure_room_name);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        messageListView = (SwipeMenuListView) findViewById(R.id.lv_message);
        redPacketsView = findViewById(R.id.iv_red_packets);
    }

    @Override
    public void initViews() {
        // The red packet icon is shown and clickable only for an existing order when getNowType()
        // is 1.
        if (isNewOrder || getNowType() != 1)
            redPacketsView.setVisibility(View.GONE);
        else {
            redPacketsView.setVisibility(View.VISIBLE);
            redPacketsView.setOnClickListener(this);
        }
        goodsAdapter = new CommodityListAdapter2(this, commodities);
        messageListView.setAdapter(goodsAdapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // Both pull directions are disabled, and the listeners below finish any refresh at once;
        // the view only hosts the list.
        refreshView.disableHeaderRefresh();
        refreshView.disableFooterRefresh();
        // Address rows are clickable only for type 1, and only while the order is null or its pay
        // status is not 3; otherwise the address cannot be changed from here.
        if (getNowType() == 1 && (order == null || order.getPayStatus() != 3)) {
            addAddressLayout.setOnClickListener(this);

            addressContainer.setOnClickListener(this);
        }
        measureRoomLayout.setOnClickListener(this);
        bindOrderInfo();
    }

    /**
     * Fills the screen for either kind of order and hooks up the shop row, the old order button
     * and, where allowed, the title bar's add button.
     */
    private void bindOrderInfo() {
        if (isNewOrder) {
            newOrderLayout.setVisibility(View.GONE);
            // For types 2 and 3 the whole status and button row is hidden, so no pay or delivery
            // action is offered.
            if (getNowType() == 2 || getNowType() == 3)
                oldOrderLayout.setVisibility(View.GONE);
            else {
                oldOkButton.setOnClickListener(this);
                mTitle.setRightText("添加");
                mTitle.getRightText().setOnClickListener(this);
            }
            shopLayout.setOnClickListener(this);
            // For a new order this runs before any result has arrived, so it sums whatever the
            // list holds at this point; later additions go through recountTotals.
            for (CommodityModel commodity : commodities) {
                totalMoney += Double.parseDouble(commodity.getAmount()) * Double.parseDouble(commodity.getPrice());
                totalCount += Double.parseDouble(commodity.getAmount());
            }
            // The new order model is freshly created, so the draw record shown here is whatever
            // that model holds until result 6 sets the real one.
            measureRoomNameView.setText(order.getDraw_record_name());
            drawRecordId = order.getDraw_record_id();

        } else {
            if (getNowType() == 2 || getNowType() == 3)
                oldOrderLayout.setVisibility(View.GONE);
            else {
                // Adding goods to an existing order is offered only while its deposit status is
                // "0".
                if ("0".equals(order.getDeposit_status())) {
                    mTitle.setRightText("添加");
                    mTitle.getRightText().setOnClickListener(this);
                }
                oldOkButton.setOnClickListener(this);
            }
            shopLayout.setOnClickListener(this);
            newOrderLayout.setVisibility(View.GONE);
            orderIdView.setText(order.getOrder_sn());
            timeView.setText(order.getCreate_time());
            nameView.setText(order.getConsignee());
            phoneView.setText(order.getMobile());
            // addressPrefix was built in getIntentData from the order's province, city and
            // district ids.
            addressView.setText(addressPrefix + order.getAddress());
            // The order's goods are appended, then summed into totals that getIntentData set to
            // zero.
            commodities.addAll(order.getGoods_list());
            for (CommodityModel commodity : commodities) {
                totalMoney += Double.parseDouble(commodity.getAmount()) * Double.parseDouble(commodity.getPrice());
                totalCount += Double.parseDouble(commodity.getAmount());
            }
            goodsAdapter.notifyDataSetChanged();
            addAddressLayout.setVisibility(View.VISIBLE);
            addAddressView.setVisibility(View.INVISIBLE);

            // May send createDepositOrder when the order has no deposit yet; the reply arrives as
            // rq_deposit_order.
            refreshPayStatusUi();
            measureRoomNameView.setText(order.getDraw_record_name());
            drawRecordId = order.getDraw_record_id();
        }
    }

    /**
     * orderId starts as the existing order's id, is overwritten by the add, select, custom and
     * editor result paths, and is the id sent with updateOrderAddress.
     */
    private String orderId = "", goodsId = "";

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Replies are told apart only by request code, and each branch casts the response to the
        // type that request returns.
        if ("rq_add_order".equals(baseModel.getRequestcode())) {
            UserModel user = (UserModel) baseModel.getResponse();
            showToast(user.getTs());
            // A new order closes this screen with RESULT_OK and opens MaterialOrderActivity in its
            // place.
            if (isNewOrder) {
                setResult(RESULT_OK);
                finish();
                startActivity(MaterialOrderActivity.class);
            } else {
                // Types 5 and 6 close the screen; other types only update and show the deposit
                // returned by the server.
                if (getNowType() == 6 || getNowType() == 5) {
                    finish();
                } else {
                    order.setDeposit(user.getDeposit());
                    oldMoneyView.setText("需定金：￥" + order.getDeposit());
                }
            }
        } else if ("rq_deposit_order".equals(baseModel.getRequestcode())) {
            // Takes the server's deposit and redraws. If the returned deposit is non-empty, case 0
            // of refreshPayStatusUi takes its else branch, so createDepositOrder is not sent
            // again.
            order.setDeposit(((CommodityOrderModel) baseModel.getResponse()).getDeposit());
            refreshPayStatusUi();
        } else if ("rq_deliver_goods".equals(baseModel.getRequestcode())) {
            if (getNowType() == 1) {
                // After delivery or confirmation, type 1 also sends submitRedPacket for this order
                // number with the arguments "1" and "2".
                ProtocolBill.getInstance().submitRedPacket(this, getNowUser().getUserid(), order.getOrder_sn(), "1", "2");
            }
            showToast((String) baseModel.getResponse());
        } else if ("rq_red_packet".equals(baseModel.getRequestcode())) {
            // The fetched red packet is cached, which lets a later icon click open the dialog
            // without a new request.
            redPackets = (RedPacketsModel) baseModel.getResponse();
            redPacketsView.setVisibility(View.VISIBLE);
            redPacketsView.setBackgroundResource(R.drawable.ic_red_packets_close100);
            redPacketStatus = 4;
        } else if ("rq_open_red".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            // Only the local copy moves from status "1" to "2"; nothing is re-fetched.
            if ("1".equals(redPackets.getStatus()))
                redPackets.setStatus("2");
        } else if ("rq_select_red".equals(baseModel.getRequestcode())) {
            redPackets = (RedPacketsModel) baseModel.getResponse();
            showRedPacketDialog();
        } else if ("rq_address_order".equals(baseModel.getRequestcode())) {
            if (baseModel.getResult().equals("ok")) {
                showToast((String) baseModel.getResponse());
            }
        } else if ("rq_del_order_goods".equals(baseModel.getRequestcode())) {
            if (baseModel.getResult().equals("ok")) {
                // Removes the row at selectedPosition, so this relies on selectedPosition still
                // pointing at the row that was deleted.
                commodities.remove(selectedPosition);
                goodsAdapter.notifyDataSetChanged();
            }
        } else if ("rq_confirm".equals(baseModel.getRequestcode())) {
            if (getNowType() == 1) {
                ProtocolBill.getInstance().submitRedPacket(this, getNowUser().getUserid(), order.getOrder_sn(), "1", "2");
            }
            showToast((String) baseModel.getResponse());
        }
    }

    /**
     * Builds a new full-screen dialog on each call, showing the cached packet's amount, and hands
     * its OK button to PayClickListener with this activity.
     */
    private void showRedPacketDialog() {
        redPacketDialog = new Dialog(ProjectOrderInfoActivity.this, R.style.DialogFullscreen);
        redPacketDialog.setContentView(R.layout.comm_red_packets);
        TextView moneyView = (TextView) redPacketDialog.findViewById(R.id.tv_red_packets_money);
        moneyView.setText(redPackets.getMoney());
        redPacketDialog.findViewById(R.id.btn_red_packets_ok).setOnClickListener(new PayClickListener(this));
        redPacketDialog.show();
    }

    @Override
    public void onClick(View v) {
        // A fresh map per click; the branches that open screens pass it as the extras.
        Map<String, String> bundle = new HashMap<String, String>();
        switch (v.getId()) {
            case R.id.ll_shop:
                // The shop row opens the store of the commodity's company for a new order, or of
                // the order's company otherwise.
                startActivity(CommodityMainActivity.class, isNewOrder ? commodity.getCompany_id() : order.getCompany_id());
                break;
            case R.id.btn_new_ok:
                // Types 5 and 6 notify the buyer and resubmit the order; other types open
                // PayActivity for the deposit. That path reads commodity, which is set only for
                // new orders.
                if (getNowType() == 6 || getNowType() == 5) {
                    isControl.add(false);
                    showDialog();
                    // Hand-built JSON payload for the notification. For order id 7 with pay status
                    // 1, the tail reads "id":"7","task_id":"","call_sub_type":"1".
                    String ext = "{\"userid\":\"" + getNowUser().getUserid() + "\"," +
                            "\"calltype\":\"order\",\"receive_id\":\"\"," +
                            "\"id\":\"" + order.getId() + "\",\"task_id\":\"\",\"call_sub_type\":\"" + order.getPayStatus() + "\"}";
                    ProtocolBill.getInstance().pushCustomNotification(this, order.getBuyer_user_id(), "订单号："
                            + order.getOrder_sn() + "的材料商请您付款", ext, "", "0");
                    submitOrder();
                } else {
                    bundle.put("firstPayType", "2");
                    bundle.put("secondPayType", "1");
                    bundle.put("deposit", commodity.getDeposit());
                    bundle.put("order_id", commodity.getOrder_id());
                    bundle.put("order_sn", commodity.getOrder_sn());
                    bundle.put("businessid", commodity.getCompany_id());
                    // Request 13 closes this screen with RESULT_OK when payment succeeds.
                    startActivityForResult(PayActivity.class, bundle, 13);
                }
                break;
            case R.id.btn_old_ok:
                // The action depends on pay status 0 to 4, crossed with whether getNowType() is 5
                // or 6 or something else.
                switch (order.getPayStatus()) {
                    // Status 0: only types other than 5 and 6 pay the deposit, with firstPayType
                    // "2"; types 5 and 6 do nothing.
                    case 0:
                        if (!(getNowType() == 6 || getNowType() == 5)) {
                            bundle.put("firstPayType", "2");
                            bundle.put("secondPayType", "1");
                            bundle.put("deposit", order.getDeposit());
                            // isNewOrder chooses between the commodity's order fields and the
                            // order's own fields for every id in the bundle.
                            bundle.put("order_id", isNewOrder ? commodity.getOrder_id() : order.getId());
                            bundle.put("order_sn", isNewOrder ? commodity.getOrder_sn() : order.getOrder_sn());
                            bundle.put("businessid", isNewOrder ? commodity.getCompany_id() : order.getCompany_id());
                            startActivityForResult(PayActivity.class, bundle, 13);
                        }
                        break;
                    // Status 1: types 5 and 6 remind the buyer to pay; other types pay the full
                    // balance under request 14.
                    case 1:
                        if (getNowType() == 6 || getNowType() == 5) {
                            isControl.add(false);
                            showDialog();
                            String ext = "{\"userid\":\"" + getNowUser().getUserid() + "\"," +
                                    "\"calltype\":\"order\",\"receive_id\":\"\"," +
                                    "\"id\":\"" + order.getId() + "\",\"task_id\":\"\",\"call_sub_type\":\"" + order.getPayStatus() + "\"}";
                            ProtocolBill.getInstance().pushCustomNotification(this, order.getBuyer_user_id(), "订单号："
                                    + order.getOrder_sn() + "的材料商请您付款", ext, "", "0");
                        } else {
                            bundle.put("firstPayType", "1");
                            bundle.put("secondPayType", "1");
                            // The full total as a double string, for example 3 × 10.5 gives
                            // "31.5".
                            bundle.put("money", totalMoney + "");
                            bundle.put("order_id", order.getId());
                            bundle.put("order_sn", order.getOrder_sn());
                            bundle.put("businessid", order.getCompany_id());
                            startActivityForResult(PayActivity.class, bundle, 14);
                        }
                        break;
                    // Status 2: types other than 5 and 6 notify the company to ship; types 5 and 6
                    // send deliverGoods.
                    case 2:
                        if (!(getNowType() == 6 || getNowType() == 5)) {
                            isControl.add(false);
                            showDialog();
                            String ext = "{\"userid\":\"" + getNowUser().getUserid() + "\"," +
                                    "\"calltype\":\"order\",\"receive_id\":\"\"," +
                                    "\"id\":\"" + order.getId() + "\",\"task_id\":\"\",\"call_sub_type\":\"" + order.getPayStatus() + "\"}";
                            ProtocolBill.getInstance().pushCustomNotification(this, order.getCompany_id(), "订单号："
                                    + order.getOrder_sn() + "的业主已经付款请您发货", ext, "", "0");
                        } else {
                            isControl.add(false);
                            showDialog();
                            ProtocolBill.getInstance().deliverGoods(ProjectOrderInfoActivity.this, order.getOrder_sn());
                        }
                        break;
                    // Status 3 with shipping status "0" mirrors status 2. Once shipped, types 5
                    // and 6 get no action, and other types are asked for a payment password.
                    case 3:
                        if (getNowType() == 6 || getNowType() == 5) {
                            if ("0".equals(order.getShipping_status())) {
                                isControl.add(false);
                                showDialog();
                                ProtocolBill.getInstance().deliverGoods(ProjectOrderInfoActivity.this, order.getOrder_sn());
                            }
                        } else {
                            if ("0".equals(order.getShipping_status())) {
                                isControl.add(false);
                                showDialog();
                                String ext = "{\"userid\":\"" + getNowUser().getUserid() + "\"," +
                                        "\"calltype\":\"order\",\"receive_id\":\"\"," +
                                        "\"id\":\"" + order.getId() + "\",\"task_id\":\"\",\"call_sub_type\":\"" + order.getPayStatus() + "\"}";
                                ProtocolBill.getInstance().pushCustomNotification(this, order.getCompany_id(), "订单号："
                                        + order.getOrder_sn() + "的业主已经付款请您发货", ext, "", "0");
                            } else {
                                // The password field masks its input. The positive button hands
                                // the field to PayPasswordConfirmListener, and the neutral button
                                // goes to PayPasswordRedirectListener.
                                final EditText et = new EditText(this);
                                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("请输入支付密码").setIcon(android.R.drawable.ic_dialog_info).setView(et).setNegativeButton("取消", null);
                                builder.setNeutralButton("设置支付密码", new PayPasswordRedirectListener(this));
                                builder.setPositiveButton("确认", new PayPasswordConfirmListener(this, et));
                                builder.show();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The title bar's right-hand text: types 5 and 6 get a popup offering select or
            // custom, while other types go straight to the goods picker.
            case R.id.tv_right:
                if (getNowType() == 6 || getNowType() == 5) {
                    showPopupMenu(v);
                } else {
                    String companyId = "";
                    // companyId and orderId are taken from the commodity only when both of its ids
                    // are non-null; otherwise companyId stays "" and orderId keeps its earlier
                    // value.
                    if (this.commodity != null) {
                        if (commodity.getOrder_id() != null && commodity.getCompany_id() != null) {
                            companyId = commodity.getCompany_id();
                            orderId = commodity.getOrder_id();
                        }
                    } else {
                        if (order != null) {
                            companyId = order.getCompany_id();
                            orderId = order.getId();
                        }
                    }
                    bundle.put("company_id", companyId);
                    bundle.put("id", orderId);
                    bundle.put("action_type", "2");
                    // Request 5 appends the picked commodity in onActivityResult.
                    startActivityForResult(CommoditySelectActivity.class, bundle, 5);
                }
                break;
            // Same picker launch as the title button, but without the null guard on the
            // commodity's ids; it also closes the popup that offered it.
            case R.id.ll_select:
                String companyId = "";
                if (this.commodity != null) {
                    companyId = commodity.getCompany_id();
                    orderId = commodity.getOrder_id();
                } else {
                    if (order != null) {
                        companyId = order.getCompany_id();
                        orderId = order.getId();
                    }
                }
                bundle.put("company_id", companyId);
                bundle.put("id", orderId);
                bundle.put("action_type", "2");
                startActivityForResult(CommoditySelectActivity.class, bundle, 5);
                popupWindow.dismiss();
                break;
            case R.id.ll_custom:
                // -1 makes the editor's result append a line instead of replacing one.
                selectedPosition = -1;
                // A static field on AddCommodityActivity, set before the launch so that the editor
                // reads it when it opens.
                AddCommodityActivity.operationType = 2;
                if (commodity != null) {
                    orderId = commodity.getOrder_id();
                } else {
                    if (order != null)
                        orderId = order.getId();
                }
                CommodityModel customCommodity = new CommodityModel();
                customCommodity.setOrder_id(orderId);
                // A blank commodity carrying only the order id goes to the editor; its result
                // comes back through case 6.
                startActivityForResult(AddCommodityActivity.class, customCommodity, 6);
                popupWindow.dismiss();
                break;
            case R.id.rl_add_address:
            case R.id.ll_add_address:
                // Request 11 opens the address list with true as its extra; the chosen address
                // comes back through case 11.
                startActivityForResult(MyAddressActivity.class, true, 11);
                break;
            case R.id.ll_measure_room_record:
                // Only types other than 1 can open the measuring record, and only when a draw
                // record id is set and is not "0"; type 1 always gets the placeholder toast.
                if (getNowType() != 1) {
                    if (!TextUtils.isEmpty(order.getDraw_record_id()) && !order.getDraw_record_id().equals("0")) {
                        order.getDraw_record().isProject = true;
                        startActivityForResult(MeasureRoomToolActivity.class, order.getDraw_record(), 44);
                    } else {
                        showToast("当前业主没有绑定量房");
                    }
                } else {
                    showToast("敬请期待");
                }
                break;
            case R.id.iv_red_packets:
                // States 0 to 3 only show the 100% receipt hint. State 4 shows the cached packet
                // or fetches it with selectRedPackets, whose rq_select_red reply opens the dialog.
                switch (redPacketStatus) {
                    case 0:
                    case 1:
                    case 2:
                        showToast("确认收货进度达到100%后才能领取红包");
                        break;
                    case 3:
                        showToast("确认收货进度达到100%后才能领取红包");
                        break;
                    case 4:
                        if (redPackets != null)
                            showRedPacketDialog();
                        else {
                            isControl.add(false);
                            showDialog();
                            ProtocolBill.getInstance().selectRedPackets(this, order.getOrder_sn(), getNowUser().getUserid());
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Sends the whole order again through addOrder, using the current goods list and the selected
     * address.
     */
    private void submitOrder() {
        if (this.address == null) {
            showToast("请先选择地址");
        } else {
            isControl.add(false);
            showDialog();
            // This local total shadows the field, so the field is left unchanged and the amount
            // sent is summed fresh from the list.
            double totalMoney = 0;
            String goods = "[";
            for (CommodityModel commodity : commodities) {
                totalMoney += Double.parseDouble(commodity.getAmount()) * Double.parseDouble(commodity.getPrice());
                goods += "{\"goods_id\":\"" + commodity.getGoods_id() + "\"," +
                        "\"amount\":\"" + commodity.getAmount() + "\"," +
                        "\"price\":\"" + commodity.getPrice() + "\"," +
                        "\"name\":\"" + commodity.getName() + "\"," +
                        "\"model\":\"" + commodity.getModel() + "\"," +
                        "\"image_path\":\"" + commodity.getThumb() + "\"}" +
                        ",";
            }
            // Each item ends with a comma, so the last character is swapped for "]". Two items
            // give "[{...},{...}," and then "[{...},{...}]".
            goods = goods.substring(0, goods.length() - 1) + "]";
            // The buyer is the current user for a new order, or the order's buyer otherwise. The
            // last argument is "" for a new order, or the existing order number.
            ProtocolBill.getInstance().addOrder(ProjectOrderInfoActivity.this,
                    isNewOrder ? getNowUser().getUserid() : order.getBuyer_user_id(),
                    isNewOrder ? commodity.getCompany_id() : order.getCompany_id(),
                    "{\"consignee\":\"" + address.getName() + "\"," +
                            "\"country\":\"0\"," +
                            "\"province\":\"" + address.getProvince() + "\"," +
                            "\"city\":\"" + address.getCity() + "\"," +
                            "\"district\":\"" + address.getDistrict() + "\"," +
                            "\"address\":\"" + address.getAddress() + "\"," +
                            "\"zipcode\":\"" + address.getZipcode() + "\"," +
                            "\"mobile\":\"" + address.getMobile() + "\"}",
                    "", totalMoney * 1 + "", goods, "1", isNewOrder ? "" : order.getOrder_sn());
        }
    }

    /**
     * The popup is inflated once and reused; its two rows route back to onClick as ll_select and
     * ll_custom.
     */
    private void showPopupMenu(View v) {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow_main, null);
            selectLayout = (LinearLayout) contentView.findViewById(R.id.ll_select);
            customLayout = (LinearLayout) contentView.findViewById(R.id.ll_custom);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Dims the whole activity window while the popup is open.
        setWindowAlpha(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(v, 0, 10);
        // The dismiss listener and row click listeners are set again on every show, replacing the
        // earlier ones.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        selectLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);
    }

    /**
     * Applies the alpha to the activity window's layout params; the change takes effect through
     * setAttributes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Index of the goods line being replaced by the editor, or -1 to append.
     */
    private int selectedPosition = -1;
    private ArrayList<ProvinceModel> provinces;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //自定义商品
            case 6:
                // For a new order, cancelling the commodity editor closes this screen; this is the
                // first result, because getIntentData opens the editor straight away.
                if (resultCode == RESULT_OK) {
                    CommodityModel commodity = (CommodityModel) data.getSerializableExtra("data");
                    // The editor's deposit is copied onto the order, so a later refreshPayStatusUi
                    // shows it.
                    order.setDeposit(commodity.getDeposit());
                    if (isNewOrder)
                        this.commodity = commodity;
                    // Replaces the line in place when an edit was started, then clears the index
                    // so the next result appends.
                    if (selectedPosition != -1) {
                        commodities.remove(selectedPosition);
                        commodities.add(selectedPosition, commodity);
                        selectedPosition = -1;
                    } else
                        commodities.add(commodity);
                    goodsAdapter.notifyDataSetChanged();
                    recountTotals();
                    // orderId and goodsId follow the last edited commodity; updateOrderAddress
                    // later sends this orderId.
                    orderId = commodity.getOrder_id();
                    goodsId = commodity.getGoods_id();
                    AddressModel address = commodity.getAddress_list();
                    // Only a new order takes its delivery details from the commodity's address
                    // list; an existing order keeps its own.
                    if (isNewOrder && address != null) {
                        nameView.setText(address.getConsignee());
                        phoneView.setText(address.getMobile());
                        addressView.setText(addressPrefix + address.getAddress());
                        addAddressLayout.setVisibility(View.VISIBLE);
                        addAddressView.setVisibility(View.INVISIBLE);
                    }
                    measureRoomNameView.setText(commodity.getDraw_record_name());
                    drawRecordId = commodity.getDraw_record_id();
                    // Uses the totals that recountTotals just rebuilt.
                    newMoneyView.setText(totalMoney * 1 + "");
                    oldCountView.setText(totalCount + "");
                    if (isNewOrder) {
                        // For a new order, goodsId is overwritten with the order goods id instead
                        // of the goods id set above.
                        goodsId = commodity.getOrder_goods_id();
                        newCountView.setText(totalCount + "件");
                        orderIdView.setText(commodity.getOrder_sn());
                    }
                } else if (isNewOrder)
                    finish();
                break;
            case 41:
                // Takes the draw record name and id if data is non-null, without checking
                // resultCode.
                if (data != null) {
                    measureRoomNameView.setText(data.getStringExtra("draw_record_name"));
                    drawRecordId = data.getStringExtra("draw_record_id");
                }
                break;
            case 12:
            // Both address request codes are handled the same way.
            case 11:
                if (resultCode == RESULT_OK) {
                    addAddressLayout.setVisibility(View.VISIBLE);
                    addAddressView.setVisibility(View.INVISIBLE);
                    address = (MyAddressModel) data.getSerializableExtra("data");
                    // The picker's name and id fields are copied into consignee, province, city
                    // and district, the fields that submitOrder and updateOrderAddress send.
                    address.setConsignee(address.getName());
                    address.setProvince(address.getProvince_id());
                    address.setCity(address.getCity_id());
                    address.setDistrict(address.getDistrict_id());
                    nameView.setText(address.getConsignee());
                    phoneView.setText(address.getMobile());
                    // This local prefix comes from AddressFormatter and shadows the field, so the
                    // cached addressPrefix is left as it was.
                    String addressPrefix = AddressFormatter.getInstance().formatAddress(address);
                    addressView.setText(addressPrefix + address.getAddress());
                    // Saves the address on the server for orderId; an "ok" reply comes back as
                    // rq_address_order and shows its message.
                    ProtocolBill.getInstance().updateOrderAddress(this, orderId, address.getName(),
                            address.getUser_id(), address.getProvince(), address.getCity(), address.getDistrict(),
                            address.getAddress(), address.getZipcode(), address.getMobile());
                }
                break;
            case 13:
                // A successful deposit payment closes this screen with RESULT_OK.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 14:
                // A successful full payment closes this screen the same way.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            //选择商品
            case 5:
                if (resultCode == RESULT_OK) {
                    // The picked commodity is always appended; unlike case 6, it never replaces a
                    // line.
                    CommodityModel commodityModel = (CommodityModel) data.getSerializableExtra("data");
                    commodities.add(commodityModel);
                    goodsAdapter.notifyDataSetChanged();
                    recountTotals();
                }
                break;
        }
    }

    /**
     * Totals are rebuilt from scratch after each add or replace, with the same int narrowing of
     * amounts as bindOrderInfo, and the pay status row is shown again.
     */
    private void recountTotals() {
        totalMoney = 0;
        totalCount = 0;
        for (CommodityModel commodity1 : commodities) {
            totalMoney += Double.parseDouble(commodity1.getAmount()) * Double.parseDouble(commodity1.getPrice());
            totalCount += Double.parseDouble(commodity1.getAmount());
        }
        refreshPayStatusUi();
    }

    /**
     * Sets the button label, the count and money texts, and, for type 1, the red packet state and
     * icon from order.getPayStatus(). Statuses outside 0 to 4 change nothing.
     */
    private void refreshPayStatusUi() {
        switch (order.getPayStatus()) {
            case 0:
                if (getNowType() == 1) {
                    redPacketStatus = 0;
                    redPacketsView.setBackgroundResource(R.drawable.ic_red_packets_close000);
                }
                if ("1".equals(order.getDeposit_status()))
                    oldOkButton.setText("付款中");
                else
                    oldOkButton.setText("提交");
                oldCountView.setVisibility(View.GONE);
                // With no deposit yet, shows zero and requests one. The rq_deposit_order reply
                // stores the deposit and calls back here.
                if (order.getDeposit() == null || order.getDeposit().isEmpty()) {
                    oldMoneyView.setText("需定金：￥0.0");
                    isControl.add(false);
                    showDialog();
                    ProtocolBill.getInstance().createDepositOrder(this, getNowUser().getUserid(), order.getOrder_sn());
                } else
                    oldMoneyView.setText("需定金：￥" + order.getDeposit());
                oldDiscountView.setText("收取百分之5的定金");
                break;
            case 1:
                if (getNowType() == 1) {
                    redPacketStatus = 1;
                    redPacketsView.setBackgroundResource(R.drawable.ic_red_packets_close030);
                    // Reads the separate string field getPay_status, not the int status that this
                    // switch is on.
                    if ("1".equals(order.getPay_status()))
                        oldOkButton.setText("付款中");
                    else
                        oldOkButton.setText("付款");
                } else {
                    oldOkButton.setText("提醒付款");
                }
                oldCountView.setText("商品总量：" + totalCount + "件");
                oldMoneyView.setText("付款：￥" + totalMoney * 1);
                oldDiscountView.setVisibility(View.GONE);
                break;
            case 2:
                // Set for every type here, unlike the other cases, and the icon's background is
                // left as it was.
                redPacketStatus = 2;
                if (getNowType() == 6 || getNowType() == 5) {
                    oldOkButton.setText("发货");
                    // For types 5 and 6, deliverGoods is sent only from a button press.
                } else
                    oldOkButton.setText("提醒发货");
                break;
            case 3:
                if (getNowType() == 1) {
                    redPacketStatus = 3;
                    redPacketsView.setBackgroundResource(R.drawable.ic_red_packets_close060);
                }
                // Shipping status "0" means the goods have not gone out, so the seller sees ship
                // and the buyer sees remind to ship; otherwise the labels become shipping and
                // confirm receipt.
                if ("0".equals(order.getShipping_status())) {
                    if (getNowType() == 6 || getNowType() == 5) {
                        oldOkButton.setText("发货");
                    } else {
                        oldOkButton.setText("提醒发货");
                    }
                } else {
                    if (getNowType() == 6 || getNowType() == 5)
                        oldOkButton.setText("发货中");
                    else
                        oldOkButton.setText("确认收货");
                }
                oldCountView.setText("商品总量：" + totalCount + "件");
                oldMoneyView.setText("付款：￥" + totalMoney * 1);
                oldDiscountView.setVisibility(View.GONE);
                break;
            case 4:
                if (getNowType() == 1) {
                    redPacketStatus = 4;
                    redPacketsView.setBackgroundResource(R.drawable.ic_red_packets_close100);
                }
                oldOkButton.setText("已完成");
                oldCountView.setText("商品总量：" + totalCount + "件");
                oldMoneyView.setText("付款：￥" + totalMoney * 1);
                oldDiscountView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Pull refresh is disabled in initViews, so this only closes any refresh that starts.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.onRefreshComplete();
    }

    /**
     * Same as the footer: there is nothing to reload, so the refresh is closed at once.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        view.onRefreshComplete();
    }
}
