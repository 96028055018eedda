/*
 * Shows the worker home screen: a pull-to-refresh order list with a banner header, plus shortcut
 * clicks that open other screens. onCreateView inflates the list and header, wires a
 * RefreshListHelper to the order adapter, sizes the banner and asks for the first page. loadOrders
 * sends a request for the current pageIndex through ProtocolBill, and the reply is handed to
 * onWorkerOrdersLoaded, which merges new orders into displayedOrders and advances pageIndex.
 * Pull-to-refresh, an OK result for request code 0, and becoming visible while logged out all
 * restart from page zero; load-more reuses the current pageIndex.
 */
package com.landelin.ygtool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.adapter.OrderListAdapter;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.YellowPagesActivity;
import com.landelin.ygtool.activity.banner.BaseBannerFragment;
import com.landelin.ygtool.activity.old.commodity.MaterialsDisplayActivity;
import com.landelin.ygtool.activity.old.person.ClassifyMaterialSearchActivity;
import com.landelin.ygtool.activity.old.person.DecorationOrderActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaterialsClassifyModel;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerOrderFragment extends BaseBannerFragment implements
        RefreshListHelper.RefreshCallback {

    /**
     * 首页
     */
    private HomeActivity homeActivity;
    /**
     * 首页订单 视图
     */
    public RefreshListHelper orderListView;
    /**
     * 首页订单 适配器
     */
    private OrderListAdapter orderAdapter;
    /**
     * 首页订单 数据
     */
    private ArrayList<OrderModel> workerOrders;
    /**
     * 头部视图
     */
    private View headerView;
    /**
     * 首页订单 展示数据
     */
    private List<OrderModel> displayedOrders = new ArrayList<OrderModel>();

    private ArrayList<NewsModel> newsList;

    private TextView finishedProjectView;

    private String keyword = "";

    /**
     * Next page number to request. Zero means the visible list is reset on the next load, and it
     * goes up by one after each accepted reply.
     */
    public int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The listener inherited from BaseBannerFragment is cast here, so the host must supply a
        // HomeActivity or this throws ClassCastException.
        homeActivity = (HomeActivity) listener;
        View view = LayoutInflater.from(homeActivity).inflate(
                R.layout.comm_refreshlist, null);
        // initViews must run first because initLayout reads banner and finishedProjectView, which
        // are only assigned there.
        initViews(view);
        initLayout();
        return view;
    }

    private void initViews(View view) {
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_main_worker, null);
        // workerOrders is the list the adapter and refresh helper start with; later results are
        // shown through setData with displayedOrders instead.
        workerOrders = new ArrayList<OrderModel>();
        orderAdapter = new OrderListAdapter(homeActivity, workerOrders);

        // *********禁用浮动菜单******************
        View menuView = LayoutInflater.from(getActivity()).inflate(
                R.layout.comm_menus_old, null);
        // The menu view is inflated only to be handed to the helper, and it stays invisible.
        menuView.setVisibility(View.INVISIBLE);
        // *********禁用浮动菜单******************
        orderListView = new RefreshListHelper(view, getActivity(), null,
                (ArrayList<?>) workerOrders, orderAdapter, this, headerView, menuView);
        // A divider height of 0 removes the spacing between order rows.
        orderListView.getListView().setDividerHeight(0);
        // banner is a field inherited from the base banner fragment, and it is looked up inside
        // the list header rather than the page layout.
        banner = (BGABanner) headerView.findViewById(R.id.banner_yg_head);
        finishedProjectView = (TextView) headerView
                .findViewById(R.id.tv_finished_project);
    }

    private void initLayout() {

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner height follows the screen width at a 2.5 ratio, and the int cast truncates: a
        // 1080 px wide screen gives 432 and a 1079 px one gives 431.
        layoutParams.height = (int) (homeActivity.getDispayMaterics().widthPixels / 2.5);
        banner.setLayoutParams(layoutParams);

        newsList = new ArrayList<NewsModel>();
        finishedProjectView.setOnClickListener(this);
        // Resetting to zero before the first load makes the first request ask for page "0".
        this.pageIndex = 0;
        // 首页加载订单列表
        loadOrders();
        // 刷新广告位
        homeActivity.dispatchAdvert();
    }

    public void loadOrders() {
        // With no logged-in user, no request is sent and the list is just emptied.
        if (HomeActivity.getNowUser() == null) {
            Log.e("onSuccess", "getData====>用户还未登录!");
            workerOrders.clear();
            orderListView.setData(workerOrders);
        } else {
            // On the first page the visible list is blanked at once, so stale orders are not shown
            // while the reply is pending.
            if (pageIndex == 0) {
                orderListView.setData((ArrayList) new ArrayList<OrderModel>());
            }
            homeActivity.isControl.add(false);
            homeActivity.showDialog();
            // The page number goes out as a string, so after two accepted replies a load-more
            // sends "2". The result comes back later through onWorkerOrdersLoaded.
            ProtocolBill.getInstance().showWorkerOrderFirstPage(homeActivity,
                    HomeActivity.getNowUser().getUserid(), "", "", "0", "" + pageIndex
            );
        }
    }


    /**
     * Ignores any reply whose request code is not "rq_show_worker_order", so other responses
     * routed here change nothing.
     */
    public void onWorkerOrdersLoaded(BaseModel data) {
        if ("rq_show_worker_order".equals(data.getRequestcode())) {
            if (pageIndex == 0) {
                // A first-page reply replaces what is shown instead of adding to it.
                displayedOrders.clear();
            }
            for (OrderModel order : ((ArrayList<OrderModel>) data
                    .getResponse())) {
                // contains relies on OrderModel.equals, so an order already shown from an earlier
                // page is skipped rather than listed twice.
                if (!displayedOrders.contains(order)) {
                    displayedOrders.add(order);
                }
            }
            // pageIndex advances after every matching reply, even an empty one, so the next
            // load-more asks for the following page.
            pageIndex++;
            orderListView.setData(displayedOrders);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_finished_project:
                // checkLogin gates this entry and the next two; when it returns false, no screen
                // is opened.
                if (checkLogin()) {
                    homeActivity.startActivity(DecorationOrderActivity.class);
                }

                break;
            case R.id.ll_main_menu1:
                if (checkLogin()) {
                    Map<String, String> map = new HashMap<String, String>();
                    // The target screen receives the key "type" with the value "2" in its
                    // parameter map.
                    map.put("type", "2");
                    homeActivity.startActivity(ClassifyMaterialSearchActivity.class, map);
                }


                break;
            case R.id.ll_main_menu2:
                if (checkLogin()) {
                    MaterialsClassifyModel materialsClassifyModel = new MaterialsClassifyModel();
                    // A category model with a fixed id and name is built here and passed straight
                    // to the display screen, with no lookup.
                    materialsClassifyModel.setId("5");
                    materialsClassifyModel.setName("设备租赁");
                    homeActivity.startActivity(MaterialsDisplayActivity.class, materialsClassifyModel);


                }
                break;
            case R.id.ll_main_menu3:
                // This entry opens without a login check.
                homeActivity.startActivity(YellowPagesActivity.class, "1");
                break;
            case R.id.ll_main_menu4:
                homeActivity.showToast("敬请期待");
                break;
            case R.id.ll_main_menu5:
                homeActivity.showToast("敬请期待！");
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // displayedOrders is cleared here as well as when the page-zero reply arrives, so the list
        // is already empty while the refresh is in flight.
        this.pageIndex = 0;
        displayedOrders.clear();
        // 首页加载订单列表
        loadOrders();
        // 刷新广告位
        homeActivity.dispatchAdvert();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // pageIndex is left as is, so this requests the next page, and its reply is appended to
        // the current list.
        loadOrders();
    }

    /**
     * 显示时刷新列表
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown, a logged-out state forces page zero, so loadOrders clears
        // the list. A logged-in user who already has pages loaded keeps the current list and no
        // request is sent.
        if (!hidden) {
            if (HomeActivity.getNowUser() == null) {
                pageIndex = 0;
            }
            if (pageIndex == 0) {
                loadOrders();
                return;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only RESULT_OK together with request code 0 reloads from the first page; any
                // other code or result is ignored.
                switch (requestCode) {
                    case 0:
                        // 重新刷新首页订单列表
                        pageIndex = 0;
                        loadOrders();
                        break;

                }
                break;
        }
    }
}
