package com.landelin.ygtool.activity.old.commodity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaterialOrderAdapter;
import com.landelin.ygtool.adapter.SpinnerStringAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.db.dao.NewsDao;
import com.landelin.ygtool.db.model.NewsRecord;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;
import com.landelin.ygtool.widgets.ScrollTabs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 材料订单列表
 * <p>
 * The "data" extra, when present, is a Map of strings: IS_PROJECT_KEY "1" opens the orders of one
 * project (the owner in OWNER_ID_KEY, the company in IS_COMPANY_ID_KEY, and goods can be added for
 * that owner), ORDER_STATUS_KEY the status shown first ("0" all). Without it the current user's
 * own orders are shown. Order status: 1 待付定金, 2 待付款, 3 待发货, 4 待收货, 5 已收货, 6 退款中,
 * 7 已退款, 8 完结订单, 9 已归档.
 */
public class MaterialOrderActivity extends BaseNetActivity implements RefreshListHelper.RefreshCallback {
    public static final String IS_PROJECT_KEY = "is_project";
    public static final String IS_COMPANY_ID_KEY = "company_id";
    /**
     * The same key CommoditySelectActivity and the order details read the buyer from.
     */
    public static final String OWNER_ID_KEY = "buyer_id";
    public static final String ORDER_STATUS_KEY = "order_status";

    /**
     * Status names, index = status - 1.
     */
    static final String[] statusNames = {"待付定金", "待付款", "待发货", "待收货", "已收货", "退款中", "已退款", "完结订单", "已归档"};
    /**
     * The fourth tab opens a picker for the statuses from 待发货 (3) on; its title shows the one
     * picked.
     */
    static final int PICKER_TAB = 3;
    static final int FIRST_PICKED_STATUS = 3;

    ScrollTabs statusTabs;
    private RefreshListHelper orderPanel;
    MaterialOrderAdapter adapter;
    List orders = new ArrayList();
    PopupWindow filterPopup;

    /**
     * Status sent with the list request: "0" all, otherwise the order status.
     */
    String statusKey = "0";
    /**
     * Status picked in the filter popup; FilterDismissListener applies it when the popup closes.
     */
    String selectedOrderType = "0";
    /**
     * Index of the tab last tapped (or opened with). Long-press deletion is offered only on tab 0.
     */
    int initialStatusIndex = 0;
    /**
     * Row of the last tap or long press.
     */
    int removeIndex = -1;
    boolean isProject = false;
    /**
     * Seller whose orders are listed, and whose goods SelectCommodityClickListener offers.
     */
    String companyId = "";
    /**
     * The owner id as passed in the extra.
     */
    String ownerIdExtra = "";
    /**
     * The buyer the list is asked for: the project's owner, or the user itself when it is an owner.
     */
    String ownerId = "";

    public MaterialOrderActivity() {
        super(R.layout.act_material_order);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Map<String, String> data = null;
        if (getIntent() != null && getIntent().getSerializableExtra("data") instanceof Map) {
            data = (Map<String, String>) getIntent().getSerializableExtra("data");
        }
        if (data != null) {
            isProject = "1".equals(data.get(IS_PROJECT_KEY));
            if (data.get(IS_COMPANY_ID_KEY) != null) {
                companyId = data.get(IS_COMPANY_ID_KEY);
            }
            if (data.get(OWNER_ID_KEY) != null) {
                ownerIdExtra = data.get(OWNER_ID_KEY);
            }
            if (data.get(ORDER_STATUS_KEY) != null && !data.get(ORDER_STATUS_KEY).isEmpty()) {
                statusKey = data.get(ORDER_STATUS_KEY);
            }
        }
        if (isProject) {
            ownerId = ownerIdExtra;
        } else if (getNowType() == 1 && getNowUser() != null) {
            ownerId = getNowUser().getUserid();
        }
        selectedOrderType = statusKey;
        int status = toInt(statusKey);
        initialStatusIndex = status >= FIRST_PICKED_STATUS ? PICKER_TAB : (status < 0 ? 0 : status);
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("材料订单");
        statusTabs = (ScrollTabs) findViewById(R.id.st_tabs);
    }

    @Override
    public void initViews() {
        // In a project goods can be ordered for its owner.
        if (isProject) {
            mTitle.setRightText("添加");
            mTitle.getRightText().setOnClickListener(new SelectCommodityClickListener(this));
        }
        List<String> titles = new ArrayList<String>();
        titles.add("全部");
        titles.add(statusNames[0]);
        titles.add(statusNames[1]);
        titles.add(statusNames[2]);
        statusTabs.setTitles(this, titles);
        statusTabs.setOnItemClickListener(new OrderTabSelectListener(this));
        refreshTabTitle(this, toInt(statusKey));

        adapter = new MaterialOrderAdapter(this, orders);
        orderPanel = new RefreshListHelper(this, new OrderItemClickListener(this), orders, adapter, this);
        orderPanel.getListView().setOnItemLongClickListener(new OrderItemLongClickListener(this));
        reloadOrders();
    }

    /**
     * Asks for the orders of statusKey again, from the start (the list has no pages).
     */
    final void reloadOrders() {
        isControl.add(false);
        showDialog();
        // userid: the seller when one is given, else the user itself. wh: the user type, which
        // tells the server whether userid is the buyer (1 to 4) or the seller (5, 6).
        String userId = !companyId.isEmpty() ? companyId
                : (getNowUser() == null ? "" : getNowUser().getUserid());
        ProtocolBill.getInstance().showOrderList(this, userId, ownerId, statusKey, getNowType() + "");
    }

    /**
     * Marks the orders that have unread order news and shows the unread counts on the tabs:
     * all, 待付定金, 待付款, and the rest on the picker tab.
     */
    final void updateTabCounts() {
        NewsDao dao = new NewsDao(this);
        ArrayList<NewsRecord> news = dao.findCallNews();
        int deposit = 0, payment = 0;
        for (NewsRecord record : news) {
            if ("1".equals(record.getSubType())) {
                deposit++;
            } else if ("2".equals(record.getSubType())) {
                payment++;
            }
        }
        statusTabs.setBadge(0, news.size());
        statusTabs.setBadge(1, deposit);
        statusTabs.setBadge(2, payment);
        statusTabs.setBadge(PICKER_TAB, news.size() - deposit - payment);
    }

    private void markNews() {
        ArrayList<NewsRecord> news = new NewsDao(this).findCallNews();
        for (Object item : orders) {
            CommodityOrderModel order = (CommodityOrderModel) item;
            boolean unread = false;
            for (NewsRecord record : news) {
                if (order.getId() != null && order.getId().equals(record.getOrderId())) {
                    unread = true;
                    break;
                }
            }
            order.setNews(unread);
        }
    }

    /**
     * Opens the status picker under the picker tab. The window is dimmed while it is open;
     * FilterDismissListener restores it and applies the pick.
     */
    static void selectStatusTab(MaterialOrderActivity activity, LinearLayout tabView) {
        if (activity.filterPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popuwindows_classify, null, false);
            ListView listView = (ListView) view.findViewById(R.id.lv_classify);
            SpinnerStringAdapter statusAdapter = new SpinnerStringAdapter(activity);
            listView.setAdapter(statusAdapter);
            statusAdapter.setData(null, Arrays.asList(statusNames).subList(FIRST_PICKED_STATUS - 1, statusNames.length));
            listView.setOnItemClickListener(new OrderStatusPickListener(activity));
            activity.filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.filterPopup.setFocusable(true);
            activity.filterPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            activity.filterPopup.setOutsideTouchable(true);
            activity.filterPopup.setOnDismissListener(new FilterDismissListener(activity));
        }
        // Closing without a pick keeps the current status.
        activity.selectedOrderType = activity.statusKey;
        activity.setWindowAlpha(0.5F);
        activity.filterPopup.showAsDropDown(tabView);
    }

    /**
     * Selects the tab of status and, for the picked statuses, names it on the picker tab.
     */
    static void refreshTabTitle(MaterialOrderActivity activity, int status) {
        TextView pickerTitle = (TextView) activity.statusTabs.getTabView(PICKER_TAB).getChildAt(0);
        if (status >= FIRST_PICKED_STATUS && status <= statusNames.length) {
            pickerTitle.setText(statusNames[status - 1]);
            activity.statusTabs.selectTab(PICKER_TAB);
            activity.initialStatusIndex = PICKER_TAB;
        } else {
            pickerTitle.setText(statusNames[FIRST_PICKED_STATUS - 1]);
            int index = status < 0 ? 0 : status;
            activity.statusTabs.selectTab(index);
            activity.initialStatusIndex = index;
        }
    }

    final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        switch (model.getRequestcode()) {
            case "rq_show_order":
                orderPanel.stopRefreshing();
                orderPanel.setData((List) model.getResponse());
                markNews();
                adapter.notifyDataSetChanged();
                updateTabCounts();
                break;
            case "rq_ok_order":
                // The order removed from the long-press prompt.
                if (removeIndex >= 0 && removeIndex < orders.size()) {
                    orders.remove(removeIndex);
                    adapter.notifyDataSetChanged();
                }
                removeIndex = -1;
                break;
        }
    }

    @Override
    public void onTaskFail(BaseModel model) {
        super.onTaskFail(model);
        if ("rq_show_order".equals(model.getRequestcode())) {
            orderPanel.stopRefreshing();
        }
    }

    @Override
    public void onRefresh() {
        reloadOrders();
    }

    @Override
    public void onLoadMore() {
        // The whole list comes in one reply; there is nothing more to load.
        orderPanel.stopRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 37: an order's details, 35: goods ordered for the project's owner. Either may have
        // changed the list.
        if (resultCode == RESULT_OK && (requestCode == 37 || requestCode == 35)) {
            reloadOrders();
        }
    }
}
