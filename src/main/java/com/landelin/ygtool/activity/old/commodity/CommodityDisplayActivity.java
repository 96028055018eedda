/*
 * Shows a paged, searchable list of goods for the company, category and task passed in the "data"
 * map, plus a bottom dialog with three wheels for picking province, city and county. loadGoods
 * sends the search text, title, area ids and page number through ProtocolBill. onTaskSuccess
 * either replaces the list on page 1 or appends to it, and the adapter shares that same list.
 * Pull-down and the Enter key reset to page 1, while pull-up moves to the next page.
 * initAreaPicker needs the province list cached under "key_provinces" before initViews runs.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CommodityListAdapter;
import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.MyWheelView;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityDisplayActivity extends BaseNetActivity implements
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private PullToRefreshView refreshView;
    private SwipeMenuListView listView;
    List<CommodityModel> commodities;
    private CommodityListAdapter adapter;
    private EditText searchView;

    //地址选择器相关
    private View areaView;
    MyWheelView provinceWheel, cityWheel, countyWheel;
    ArrayList<ProvinceModel> provinces;
    List<DistrictModel> provinceItems, cityItems, countyItems;
    AlertDialog dialog;
    String selectedArea;
    private String type, title, categoryId, taskId, taskItemId, taskItemOid;

    private String companyId = "";
    /**
     * Sent with every load; both start as "0".
     */
    String provinceId = "0", cityId = "0";
    int selectedIndex = 0;

    /**
     * One-based page number sent with each load; onTaskSuccess reads its value when the reply
     * arrives to choose between replacing and appending.
     */
    int page = 1;

    public CommodityDisplayActivity() {
        super(R.layout.act_commodity_display);
    }

    /**
     * 获取传入的数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void getIntentData() {
        super.getIntentData();
        // The map must be present, and title must be non-null, because findIds and loadGoods call
        // isEmpty on it.
        HashMap<String, String> data = (HashMap<String, String>) getIntent()
                .getSerializableExtra("data");
        title = data.get("title");
        type = data.get("type");
        companyId = data.get("company_id");
        categoryId = data.get("category_id");
        taskId = data.get("task_id");
        taskItemId = data.get("task_item_id");
        taskItemOid = data.get("task_item_oid");
        // Province list read from the shared cache; initAreaPicker reads its first province, city
        // and county, so it must hold at least one of each.
        provinces = (ArrayList<ProvinceModel>) CacheStore
                .get("key_provinces");
    }

    /**
     * 查找管理view
     */
    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        // An empty title gives the generic "商城" heading.
        mTitle.setTitle(title.isEmpty() ? "商城" : title);
        mTitle.setRightText("选择地区");
        mTitle.getRightText().setOnClickListener(new OpenAddressPickerListener(this));

        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (SwipeMenuListView) findViewById(R.id.lv_message);
        searchView = (EditText) findViewById(R.id.et_search);
    }

    //商品列表的加载
    final void loadGoods(){
        // With no title, the search text fills the seventh argument and the eighth is empty; with
        // a title, the title takes the seventh and the search text moves to the eighth. Title ""
        // with search "pen" sends "pen",""; title "Tools" sends "Tools","pen".
        if (title.isEmpty()) {
            ProtocolBill.getInstance().loadAllGoods(this, companyId, categoryId, taskId,
                    taskItemId, taskItemOid, searchView.getText().toString(), "",
                    provinceId, cityId, "" + page);
        } else {
            ProtocolBill.getInstance().loadAllGoods(this, companyId, categoryId, taskId,
                    taskItemId, taskItemOid, title, searchView.getText().toString(),
                    provinceId, cityId, "" + page);
        }
    }

    @Override
    public void initViews() {
        // The adapter holds this same list, so a later clear or addAll followed by
        // notifyDataSetChanged updates the screen.
        commodities = new ArrayList<CommodityModel>();
        adapter = new CommodityListAdapter(this, commodities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CommodityItemClickListener(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        page = 1;
        // The picker is built before the first load and relies on the provinces read in
        // getIntentData.
        initAreaPicker();
        loadGoods();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean value;
        // Enter acts as the search button: it hides the keyboard if it is active, reloads from
        // page 1 with the current text and returns true so the key is not passed on.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {// 点击主软键盘上的enter时回收键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        0);
            }
            page = 1;
            loadGoods();
            value = true;
        } else {
            value = super.dispatchKeyEvent(event);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_showgoods_all".equals(baseModel.getRequestcode())) {
            ArrayList<CommodityModel> temp = (ArrayList<CommodityModel>) baseModel
                    .getResponse();
            // Page 1 replaces the list and any later page appends: with 20 items shown, a reply of
            // 10 for page 3 leaves 30.
            if (page == 1) {
                commodities.clear();
            }
            commodities.addAll(temp);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The spinner stops at once, before the load is sent, not when the reply arrives.
        view.onHeaderRefreshComplete();
        // 刷新时重新加载第一页
        page = 1;
        loadGoods();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.onFooterRefreshComplete();
        // An empty list restarts at page 1 instead of asking for page 2; otherwise page 2 leads to
        // a request for page 3.
        if (commodities.size() == 0) {
            page = 1;
        } else {
            page++;
        }
        loadGoods();
    }

    @Override
    public void onClick(View v) {
        // No view in this screen is routed here, so every click falls through.
        switch (v.getId()) {
            default:
                break;
        }
    }


    /***
     * 初始化地址选择器
     */
    private void initAreaPicker() {
        provinceItems = new ArrayList<>();
        cityItems = new ArrayList<>();
        countyItems = new ArrayList<DistrictModel>();
        // The wheels start on the first province, its first city and that city's first county,
        // using new lists filled from the cache.
        provinceItems.addAll(provinces);
        cityItems.addAll(provinces.get(0).getCity());
        countyItems.addAll(((CityModel) provinces.get(0).getCity().get(0)).getCounty());
        areaView = LayoutInflater.from(this).inflate(R.layout.view_wheel, null);
        provinceWheel = (MyWheelView) areaView.findViewById(R.id.wv1);
        provinceWheel.setViewAdapter(new DistrictWheelAdapter(this, provinceItems));
        // Changes on the province and city wheels are handled by listeners that receive this
        // activity.
        provinceWheel.addChangingListener(new ProvinceWheelListener(this));
        cityWheel = (MyWheelView) areaView.findViewById(R.id.wv2);
        cityWheel.setViewAdapter(new DistrictWheelAdapter(this, cityItems));
        cityWheel.addChangingListener(new CityWheelListener(this));
        countyWheel = (MyWheelView) areaView.findViewById(R.id.wv3);
        countyWheel.setViewAdapter(new DistrictWheelAdapter(this, countyItems));
        provinceWheel.setCurrentItem(0);
        cityWheel.setCurrentItem(0);
        countyWheel.setCurrentItem(0);

        areaView.findViewById(R.id.tv_cancel).setOnClickListener(new PickerCancelListener(this));

        areaView.findViewById(R.id.tv_ok).setOnClickListener(new AddressConfirmListener2(this));
        // The dialog is only created here, not shown; its window sits at the bottom, with width
        // set to match the parent and height to wrap the wheels.
        dialog = new AlertDialog.Builder(this, R.style.BindDialogStyle).create();
        dialog.setView(areaView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置窗口高度为包裹内容

    }

}
