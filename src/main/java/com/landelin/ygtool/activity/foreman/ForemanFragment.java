/*
 * Home fragment for the foreman role: a header with a banner, a menu bar and bind and
 * finished-project entries sits above a paged list of work orders. onCreateView inflates the list,
 * initView builds the adapter and RefreshListHelper around the header, and setupViews sizes the
 * banner, attaches clicks and loads page pageIndex. handleOrders merges each page into orderItems,
 * skipping duplicates, moves pageIndex forward and passes the list to refreshHelper. pageIndex
 * goes back to 0 on pull-to-refresh, after a login result, or when the fragment is shown with no
 * user, and a later load then starts over.
 */
package com.landelin.ygtool.activity.foreman;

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
import com.landelin.ygtool.activity.old.person.BindUserActivity;
import com.landelin.ygtool.activity.old.person.ClassifyMaterialSearchActivity;
import com.landelin.ygtool.activity.old.person.DecorationOrderActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaterialsClassifyModel;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.HomeMenuController;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForemanFragment extends BaseBannerFragment implements RefreshListHelper.RefreshCallback {

    private View headerView;

    /**
     * Owns the list view, its adapter and the refresh and load-more callbacks that call back into
     * onRefresh and onLoadMore.
     */
    public RefreshListHelper refreshHelper;
    private HomeMenuController headBar;

    /**
     * All pages received so far, kept separately from orders, which is the list given to the
     * adapter.
     */
    private List<OrderModel> orderItems = new ArrayList<OrderModel>();
    private ArrayList<OrderModel> orders;
    private ArrayList<NewsModel> newsList;
    private OrderListAdapter orderAdapter;

    private HomeActivity homeActivity;
    private View bindView;// 绑定用户
    private TextView finishedView; // 施工完成项目

    private String pendingKey = "";
    /**
     * Index of the next page to request; it starts at 0 and goes up by one with each reply.
     */
    public int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a HomeActivity, or this cast throws.
        homeActivity = ((HomeActivity) listener);
        View view = LayoutInflater.from(homeActivity).inflate(
                R.layout.comm_refreshlist, null);
        initView(view);
        setupViews();
        return view;
    }

    private void initView(View rootView) {
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_main_foreman, null);
        orders = new ArrayList<OrderModel>();
        orderAdapter = new OrderListAdapter(homeActivity, orders);

        View menuView = LayoutInflater.from(getActivity()).inflate(
                R.layout.comm_menus_old, null);
        // The menu view is passed to the helper but starts out invisible.
        menuView.setVisibility(View.INVISIBLE);

        refreshHelper = new RefreshListHelper(rootView, getActivity(), null,
                orders, orderAdapter, this, headerView, menuView);
        refreshHelper.getListView().setDividerHeight(0);

        banner = (BGABanner) headerView.findViewById(R.id.banner_yg_head);

        headBar = new HomeMenuController(homeActivity,
                headerView.findViewById(R.id.ll_head_bar));

        bindView = headerView.findViewById(R.id.rl_bind);
        finishedView = (TextView) headerView
                .findViewById(R.id.tv_finished_project);

    }

    private void setupViews() {// 初始化控件
        ViewGroup.LayoutParams param = banner.getLayoutParams();
        // The banner height is the screen width divided by 2.5, so a width of 1080 pixels gives
        // 432.
        param.height = (int) (homeActivity.getDispayMaterics().widthPixels / 2.5);
        banner.setLayoutParams(param);

        newsList = new ArrayList<NewsModel>();

        headBar.menuItem1.setOnClickListener(this);
        headBar.menuItem2.setOnClickListener(this);
        headBar.menuItem3.setOnClickListener(this);
        headBar.menuItem4.setOnClickListener(this);
        headBar.menuItem5.setOnClickListener(this);

        bindView.setOnClickListener(this);
        finishedView.setOnClickListener(this);

        pageIndex = 0;

        loadOrders();
        homeActivity.dispatchAdvert();
    }

    /**
     * 获取全部的工单信息
     */
    public void loadOrders() {
        // With no user logged in, the list is emptied and no request is sent.
        if (homeActivity.getNowUser() == null) {
            Log.e("onSuccess", "getData====>用户还未登录!");
            refreshHelper.setData(new ArrayList<OrderModel>());
            return;
        }
        // Asking for the first page clears the visible list before the reply arrives.
        if (pageIndex == 0)
            refreshHelper.setData(new ArrayList<OrderModel>());

        homeActivity.isControl.add(false);
        // 弹出对话框
        homeActivity.showDialog();

        // 请求工单信息
        ProtocolBill.getInstance().showWorkerOrderFirstPage(homeActivity,
                homeActivity.getNowUser().getUserid(), "", "",
                "0", pageIndex + "");

    }

    public void handleOrders(BaseModel baseModel) {
        if ("rq_show_worker_order".equals(baseModel.getRequestcode())) {// 获取全部的工单信息

            // A first-page reply drops all earlier pages.
            if (pageIndex == 0) {
                orderItems.clear();
            }

            for (OrderModel model : (ArrayList<OrderModel>) (baseModel
                    .getResponse())) {
                // Duplicates are found through OrderModel.equals, so an order that shows up on two
                // pages is listed once.
                if (!orderItems.contains(model)) {

                    orderItems.add(model);
                }
            }
            // pageIndex goes up even when the page is empty, so after three replies the next
            // request asks for page 3.
            pageIndex++;
            refreshHelper.setData(orderItems);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it reloads only if no page has been loaded yet or no
        // one is logged in. The menu bar is refreshed every time.
        if (!hidden) {
            if (homeActivity.getNowUser() == null) {
                pageIndex = 0;
            }
            if (pageIndex == 0) {
                loadOrders();
            }
            headBar.refreshMenu();
        }
    }

    @Override
    public void onClick(View v) {
        // 业主、游客、材料商的菜单
        if (v != bindView && v != finishedView && headBar.handlesTaps()) {
            headBar.onClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_bind:// 绑定用户
            {
                // Binding opens BindUserActivity with 1 and request code 28, and only after
                // checkLogin passes.
                if (checkLogin())
                    homeActivity.startActivityForResult(BindUserActivity.class,
                            1, 28);
                break;
            }
            case R.id.tv_finished_project:// 施工完成项目
            {
                if (checkLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(homeActivity,
                            DecorationOrderActivity.class);
                    // DecorationOrderActivity is opened with "isFinish" set to 1.
                    intent.putExtra("isFinish", 1);
                    startActivity(intent);
                }
                break;
            }
            case R.id.ll_main_menu1:
            {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "2");
                homeActivity.startActivity(ClassifyMaterialSearchActivity.class, map);
                break;
            }
            case R.id.ll_main_menu2:// 设备租赁
            {
                MaterialsClassifyModel model = new MaterialsClassifyModel();
                // Equipment rental opens the materials screen with a category model whose id is
                // "5".
                model.setId("5");
                model.setName("设备租赁");
                homeActivity.startActivity(MaterialsDisplayActivity.class, model);
                break;
            }
            case R.id.ll_main_menu3:// 黄页
            {
                homeActivity.startActivity(YellowPagesActivity.class, "1");
                break;
            }
            case R.id.ll_main_menu4:
            {
                homeActivity.showToast("敬请期待");
                break;
            }
            case R.id.ll_main_menu5:
            {
                homeActivity.showToast("敬请期待！");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the login result; it reloads from the first page and refreshes the
        // menu bar.
        if (resultCode == HomeActivity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    pageIndex = 0;
                    loadOrders();
                    headBar.refreshMenu();
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        // A pull refresh empties the pages, reloads the first page and asks the activity for the
        // adverts again.
        orderItems.clear();
        loadOrders();
        homeActivity.dispatchAdvert();
    }

    @Override
    public void onLoadMore() {
        // Loading more requests the page at the current pageIndex without resetting anything.
        loadOrders();
    }
}
