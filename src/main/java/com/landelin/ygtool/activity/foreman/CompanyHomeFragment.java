/*
 * Home fragment for a company account, with a banner, a five-item menu bar, person and category
 * filters, and a paged order list. loadOrders requests a page using the current personId,
 * categoryId and pageIndex. handleResponse merges the reply into orders, advances pageIndex and
 * pushes the list to listWidget. When pageIndex is 0, loading starts over: the shown list is
 * cleared and the manager list for the person dialog is fetched again. The filter listeners,
 * pull-to-refresh and an OK result for request 0 reset pageIndex to 0 before loading.
 */
package com.landelin.ygtool.activity.foreman;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.adapter.OrderListAdapter;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.BrandActivity;
import com.landelin.ygtool.activity.banner.BaseBannerFragment;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityManagerActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.person.UserManagerActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ManagerDesignerModel;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.HomeMenuController;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;
import java.util.List;

public class CompanyHomeFragment extends BaseBannerFragment implements View.OnClickListener, RefreshListHelper.RefreshCallback {
    public RefreshListHelper listWidget;
    private ArrayList<OrderModel> orderData;
    private OrderListAdapter adapter;
    private HomeActivity activity;
    private View contentView;
    private HomeMenuController headBar;
    private View personFilterView;
    private View categoryFilterView;
    TextView personFilterLabel;
    TextView categoryFilterLabel;
    /**
     * Filled from the rq_manager_designer reply; entry i here is entry i+1 in personNames and in
     * the person dialog.
     */
    ArrayList<UserModel> managers;
    /**
     * Rebuilt each time the person dialog opens; PersonClickListener reads it back by the tapped
     * index.
     */
    String[] personNames;
    /**
     * Next page to request, sent as a string. It goes up once per order reply, so after pages 0
     * and 1 arrive it is 2.
     */
    public int pageIndex = 0;
    /**
     * Orders gathered across pages, with duplicates (by OrderModel.equals) left out.
     */
    private List<OrderModel> orders = new ArrayList<>();
    /**
     * An empty string means no filter; the value is set by OrderTypeClickListener or
     * PersonClickListener.
     */
    String categoryId = "";
    String personId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited listener must be a HomeActivity, or this cast throws ClassCastException.
        this.activity = (HomeActivity) listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.comm_refreshlist, null);
        initViews(view);
        setupLayout();
        return view;
    }

    private void initViews(View view) {
        // The banner, menu bar and filter views are all looked up in this inflated layout, not in
        // the fragment's root view.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_company, null);
        orderData = new ArrayList<>();
        adapter = new OrderListAdapter((BaseActivity) getActivity(), orderData);
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.comm_menus_old, null);
        menuView.setVisibility(View.INVISIBLE);
        listWidget = new RefreshListHelper(view, getActivity(), null, orderData, adapter, this, contentView, menuView);
        listWidget.getListView().setDividerHeight(0);//这里去掉listitem的分割线
        banner = (BGABanner) contentView.findViewById(R.id.banner_yg_head);
        headBar = new HomeMenuController(this.activity, contentView.findViewById(R.id.ll_head_bar));
        personFilterView = contentView.findViewById(R.id.ll_view1);
        categoryFilterView = contentView.findViewById(R.id.ll_view2);
        personFilterLabel = (TextView) contentView.findViewById(R.id.tv_view1);
        categoryFilterLabel = (TextView) contentView.findViewById(R.id.tv_view2);
    }

    private void setupLayout() {
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // The banner height is the screen width divided by 2.5, e.g. 1080 px wide gives 432 px.
        lp.height = (int) (activity.getDispayMaterics().widthPixels / 2.5);
        banner.setLayoutParams(lp);
        headBar.menuItem1.setOnClickListener(this);
        headBar.menuItem2.setOnClickListener(this);
        headBar.menuItem3.setOnClickListener(this);
        headBar.menuItem4.setOnClickListener(this);
        headBar.menuItem5.setOnClickListener(this);
        personFilterView.setOnClickListener(this);
        categoryFilterView.setOnClickListener(this);
        // Must exist before loadOrders, because handleResponse clears and refills it when the
        // page-0 manager reply arrives.
        managers = new ArrayList<>();
        pageIndex = 0;
        loadOrders();
        activity.dispatchAdvert();
    }

    public void loadOrders() {
        // With no logged-in user nothing is requested; the list is only emptied.
        if (activity.getNowUser() == null) {
            Log.e("onSuccess", "getData====>用户还未登录!");
            listWidget.setData(new ArrayList<OrderModel>());
        } else {
            activity.isControl.add(false);
            activity.showDialog();
            // On page 0 the view is cleared first, and the managers are fetched along with the
            // orders so the person dialog shows the latest ones.
            if (pageIndex == 0) {
                listWidget.setData(new ArrayList<OrderModel>());
                ProtocolBill.getInstance().getManagerDesigners(activity, activity.getNowUser().getUserid());
            }
            // Sends the current filters and page, e.g. no filters at pageIndex 2 sends personId
            // "", categoryId "" and page "2".
            ProtocolBill.getInstance().showWorkerOrderFirstPage(activity, activity.getNowUser().getUserid(), "", personId, categoryId, pageIndex + "");
        }
    }

    public void handleResponse(BaseModel o) {
        if ("rq_show_worker_order".equals(o.getRequestcode())) {
            // A page-0 reply replaces the gathered orders instead of adding to them.
            if (pageIndex == 0) {
                orders.clear();
            }
            ArrayList<OrderModel> mOrderData = (ArrayList<OrderModel>) o.getResponse();
            for (OrderModel item : mOrderData) {
                // Skips items already present, so overlapping pages don't produce duplicate rows.
                if (!orders.contains(item)) {
                    orders.add(item);
                }
            }
            // Advances only when a reply arrives, so a request that fails leaves the same page to
            // be requested again.
            pageIndex++;
            listWidget.setData(orders);
        } else if ("rq_manager_designer".equals(o.getRequestcode())) {
            ManagerDesignerModel response = (ManagerDesignerModel) o.getResponse();
            // Replaced in place, because PersonClickListener indexes into this same list.
            managers.clear();
            managers.addAll(response.getManager());
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // With no user, force a restart so the next load begins at page 0.
            if (activity.getNowUser() == null) {
                pageIndex = 0;
            }
            // Loads only if nothing has been fetched yet; otherwise the cached orders are kept
            // when the fragment is shown again.
            if (pageIndex == 0) {
                loadOrders();
            }
            headBar.refreshMenu();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_view1:
                showPersonDialog();
                break;
            case R.id.ll_view2:
                showCategoryDialog();
                break;
            case R.id.ll_main_menu1:
                // Each menu entry navigates only after checkLogin passes.
                if (checkLogin()) {
                    activity.startActivityForResult(CompanyDetailsActivity.class, activity.getNowUser().getUserid(),
                            63);
                }
                break;
            case R.id.ll_main_menu2:
                if (checkLogin())
                    activity.startActivity(UserManagerActivity.class);//人员管理

                break;
            case R.id.ll_main_menu3:
                if (checkLogin())
                    activity.startActivity(BrandActivity.class, activity.getNowUser().getUserid());//项目品牌

                break;
            case R.id.ll_main_menu4:
                if (checkLogin())
                    activity.startActivity(CommodityManagerActivity.class, 1); //商品管理

                break;
            case R.id.ll_main_menu5:
                if (checkLogin())
                    activity.startActivity(MaterialOrderActivity.class);  //材料订单

                break;
            default:
                break;
        }
    }

    private void showCategoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择项目分类");
        String[] categoryNames = new String[]{"所有项目", "未完成", "已完成"};

        builder.setItems(categoryNames, new OrderTypeClickListener(this, categoryNames));
        builder.show();
    }

    private void showPersonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择人员");
        // One slot more than managers, for the leading "all people" entry; e.g. 2 managers give 3
        // names.
        personNames = new String[managers.size() + 1];
        personNames[0] = "所有人员";
        for (int i = 0; i < managers.size(); i++) {
            // Uses the nickname when it is present and not empty, otherwise the username.
            personNames[i + 1] = managers.get(i).getNickname() == null || managers.get(i).getNickname().isEmpty() ? managers.get(i).getUsername() : managers.get(i).getNickname();
        }
        builder.setItems(personNames, new PersonClickListener(this));
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 restarts the order list and refreshes the menu.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    pageIndex = 0;
                    loadOrders();
                    headBar.refreshMenu();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clears the page and the gathered orders so the reply rebuilds the list, then calls
        // dispatchAdvert on the activity.
        pageIndex = 0;
        orders.clear();
        loadOrders();
        activity.dispatchAdvert();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page, using the pageIndex left by the last reply.
        loadOrders();
    }
}
