/*
 * Home fragment for a designer account, with a banner, a menu bar, an add-project button and an
 * order list split by a status radio group. Each status keeps its own cache and page counter, and
 * statusType decides which one loadOrders requests, handleResponse fills and the list shows.
 * Status 1 sends filter "1" and uses the statusTwo fields; any other status sends "0" and uses the
 * statusOne fields. A counter at 0 means that status hasn't been loaded yet, and onHiddenChanged
 * and StatusCheckedListener use this to decide whether to fetch.
 */
package com.landelin.ygtool.activity.foreman;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.adapter.OrderListAdapter;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.WorkAddressActivity;
import com.landelin.ygtool.activity.banner.BaseBannerFragment;
import com.landelin.ygtool.activity.designer.DesignerCaseEditActivity;
import com.landelin.ygtool.activity.designer.home.DesignerDetailsActivity;
import com.landelin.ygtool.activity.designer.home.PhotoAlbumListActivity;
import com.landelin.ygtool.activity.old.person.BindUserActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.HomeMenuController;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignerHomeFragment extends BaseBannerFragment implements RefreshListHelper.RefreshCallback {

    public RefreshListHelper listWidget;
    private ArrayList<Object> items;
    private OrderListAdapter adapter;
    private HomeActivity activity;
    private View contentView;
    private RadioGroup statusGroup;
    private HomeMenuController headBar;

    /**
     * Points to whichever status cache is on screen; it is that same list object, not a copy.
     */
    List<OrderModel> currentOrders;

    /**
     * Orders for status 1, and orders for every other status, each merged across pages without
     * duplicates.
     */
    public List<OrderModel> statusTwoOrders = new ArrayList<>();
    public List<OrderModel> statusOneOrders = new ArrayList<>();

    /**
     * 1 selects the statusTwo cache and request filter "1"; any other value, including the default
     * 0, selects statusOne and "0".
     */
    int statusType = 0;
    private String statusFilter = "";

    /**
     * Next page to request for each status; it goes up once per reply for the active status and is
     * reset to 0 to restart.
     */
    public int statusTwoPage = 0;
    public int statusOnePage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (HomeActivity) listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.comm_refreshlist, null);
        initViews(view);
        setupLayout(view);
        return view;
    }


    private View addProjectButton;

    private void initViews(View view) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_designer, null);
        items = new ArrayList<>();
        adapter = new OrderListAdapter((BaseActivity) getActivity(), items);
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.comm_menus_old, null);
        menuView.setVisibility(View.INVISIBLE);
        listWidget = new RefreshListHelper(view, getActivity(), null, items, adapter, this, contentView, menuView);
        listWidget.getListView().setDividerHeight(0);//这里去掉listitem的分割线
        headBar = new HomeMenuController(activity, contentView.findViewById(R.id.ll_head_bar));
        banner = (BGABanner) contentView.findViewById(R.id.banner_yg_head);
        // A click reaches onClick, which opens BindUserActivity with request code 28 once
        // checkLogin passes.
        addProjectButton = contentView.findViewById(R.id.rl_add_project);
        addProjectButton.setOnClickListener(this);
        statusGroup = (RadioGroup) contentView.findViewById(R.id.rg_status);
        // Changing status goes through StatusCheckedListener, which sets statusType and may start
        // a load.
        statusGroup.setOnCheckedChangeListener(new StatusCheckedListener(this));
    }

    private void setupLayout(View view) {
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // The banner height is the width divided by 2.5, e.g. 720 px wide gives 288 px.
        lp.height = (int) (activity.getDispayMaterics().widthPixels / 2.5);
        banner.setLayoutParams(lp);
        headBar.menuItem1.setOnClickListener(this);
        headBar.menuItem2.setOnClickListener(this);
        headBar.menuItem3.setOnClickListener(this);
        headBar.menuItem4.setOnClickListener(this);
        headBar.menuItem5.setOnClickListener(this);
        loadOrders();
        activity.dispatchAdvert();
    }

    public void loadOrders() {
        // With no user nothing is requested; the list is only emptied.
        if (activity.getNowUser() == null) {
            Log.e("onSuccess", "getData====>用户还未登录!");
            listWidget.setData(new ArrayList<OrderModel>());
        } else {
            // Clears the shown list only when the active status starts from page 0, so load-more
            // keeps the existing rows on screen.
            if (statusType == 1) {
                if (statusTwoPage == 0) {
                    listWidget.setData(new ArrayList<OrderModel>());
                }
            } else {
                if (statusOnePage == 0) {
                    listWidget.setData(new ArrayList<OrderModel>());
                }
            }
            activity.isControl.add(false);
            activity.showDialog();
            if (statusType == 1) {
                Log.e("onSuccess", "mActivity.getNowType()==>" + activity.getNowType());
                // Status 1 sends filter "1" with statusTwoPage, e.g. page 3 goes out as "3".
                ProtocolBill.getInstance().showWorkerOrderFirstPage(activity, activity.getNowUser().getUserid(), "", "", "1", statusTwoPage + "");
            } else {
                ProtocolBill.getInstance().showWorkerOrderFirstPage(activity, activity.getNowUser().getUserid(), "", "", "0", statusOnePage + "");
            }

        }
    }

    public void handleResponse(BaseModel o) {
        if ("rq_show_worker_order".equals(o.getRequestcode())) {
            // A page-0 reply for the active status replaces its cache; the other status's cache is
            // left as it is.
            if (statusType == 1 && statusTwoPage == 0) {
                statusTwoOrders.clear();
            } else if (statusType != 1 && statusOnePage == 0) {
                statusOneOrders.clear();
            }
            // The reply is filed under whatever statusType is current when it arrives.
            ArrayList<OrderModel> mOrderData = (ArrayList<OrderModel>) o.getResponse();
            if (statusType == 1) {
                for (OrderModel item : mOrderData) {
                    // Skips orders already cached, as judged by OrderModel.equals.
                    if (!statusTwoOrders.contains(item)) {
                        statusTwoOrders.add(item);
                    }
                }
                statusTwoPage++;
            } else {
                for (OrderModel item : mOrderData) {
                    if (!statusOneOrders.contains(item)) {
                        statusOneOrders.add(item);
                    }
                }
                statusOnePage++;
            }
            // After merging, shows the cache of the active status.
            currentOrders = getOrdersByStatus(statusType);
            listWidget.setData(currentOrders);
        }

    }

    /**
     * Maps 1 to statusTwoOrders and any other value to statusOneOrders, so 0 and 2 both give
     * statusOneOrders; it returns the list itself.
     */
    List<OrderModel> getOrdersByStatus(int statusType) {
        List<OrderModel> currentOrders;
        switch (statusType) {
            case 1:
                currentOrders = statusTwoOrders;
                break;
            default:
                currentOrders = statusOneOrders;
                break;
        }
        return currentOrders;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // With no user, both statuses restart from page 0.
            if (activity.getNowUser() == null) {
                statusTwoPage = 0;
                statusOnePage = 0;
            }
            // Loads only the active status, and only if it has no pages yet; cached orders are
            // shown as they are.
            if (statusType == 1) {
                if (statusTwoPage == 0) {
                    loadOrders();
                }
            } else {
                if (statusOnePage == 0) {
                    loadOrders();
                }
            }

            headBar.refreshMenu();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Every entry except menu item 5 requires checkLogin first.
            case R.id.rl_add_project:
                if (checkLogin())
                    activity.startActivityForResult(BindUserActivity.class,
                            1,
                            28);
                break;
            case R.id.ll_main_menu1:
                if (checkLogin()) {
                    // DesignerDetailsActivity gets the user id under the key "uid", with request
                    // code 63.
                    Map values = new HashMap<>();
                    values.put("uid", activity.getNowUser().getUserid());
                    activity.startActivityForResult(DesignerDetailsActivity.class,
                            values, 63
                    );
                }
                break;
            case R.id.ll_main_menu2:
                if (checkLogin())
                    activity.startActivity(DesignerCaseEditActivity.class);//案例编辑
                break;
            case R.id.ll_main_menu3:
                if (checkLogin())
                    activity.startActivity(PhotoAlbumListActivity.class);//相册列表
                break;
            case R.id.ll_main_menu4:
                if (checkLogin())
                    activity.startActivity(WorkAddressActivity.class, "1");//我的工地
                break;
            case R.id.ll_main_menu5:
                activity.showToast("敬请期待");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Request code 0 resets both statuses, but only the active one reloads now;
                    // the other loads when it is selected, since its page is 0.
                    statusTwoPage = 0;
                    statusOnePage = 0;
                    if (statusType == 1) {
                        loadOrders();
                    } else {
                        loadOrders();
                    }
                    headBar.refreshMenu();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts only the active status; the other status keeps its cache and page.
        if (statusType == 1) {
            statusTwoPage = 0;
            statusTwoOrders.clear();
        } else {
            statusOnePage = 0;
            statusOneOrders.clear();
        }
        loadOrders();
        activity.dispatchAdvert();
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page of the active status.
        loadOrders();
    }
}
