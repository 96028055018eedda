/*
 * Lets the user pick a commodity from one company's goods list, with a search box and pull-down
 * refresh. The "data" extra is a string map, and its company_id, id, buyer_id and action_type
 * entries default to "" when absent. The company id selects which goods are loaded, and each
 * response replaces the list. A three-level region picker is built into a bottom dialog from the
 * province list held in CacheStore. When a screen opened with request code 0 returns OK, its data
 * is passed back to this screen's caller and this screen finishes.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CommodityListAdapter;
import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.MyWheelView;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *
 * 商品选择
 */
public class CommoditySelectActivity extends BaseNetActivity
		implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView refreshView;
	private SwipeMenuListView listView;

	private EditText searchEdit;

	/**
	 * Static, so the value is shared by every instance and outlives this screen.
	 */
	public static String selectedItemIds = "";
	List<CommodityModel> commodityList;
	private CommodityListAdapter commodityAdapter;
	private int selectedIndex = -1;

	private String companyId = "";
	String targetId = "";
	String sortOrder = "";
	String buyerId = "";
	String actionType = "";

	ArrayList<ProvinceModel> provinces;
	List<DistrictModel> provinceItems;
	List<DistrictModel> cityItems;
	List<DistrictModel> countyItems;
	MyWheelView provinceWheel;
	MyWheelView cityWheel;
	MyWheelView countyWheel;
	int wheelIndex = 0;
	private View wheelView;
	AlertDialog pickerDialog;
	String selectedRegion;


	private Map<String, String> intentParams;

	public CommoditySelectActivity() {
		super(R.layout.act_commodity_manager);
	}

	@Override
	public void getIntentData() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			// Unchecked cast of the extra to a string map.
			intentParams = (Map<String, String>) getIntent().getSerializableExtra("data");
			if (intentParams != null) {
				companyId = intentParams.get("company_id") == null ? "" : (String) intentParams.get("company_id");
				targetId = intentParams.get("id") == null ? "" : (String) intentParams.get("id");
				buyerId = intentParams.get("buyer_id") == null ? "" : (String) intentParams.get("buyer_id");
				actionType = intentParams.get("action_type") == null ? "" : (String) intentParams.get("action_type");
			}
		}
		// Read even when there are no extras. initPicker needs this list to be non-null, with a
		// first province that has at least one city.
		provinces = (ArrayList<ProvinceModel>) CacheStore.get("key_provinces");

	}

	@Override
	public void findIds() {
		super.findIds();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("商品选择");
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		listView = (SwipeMenuListView) findViewById(R.id.lv_message);
		searchEdit = mTitle.showSearch();
	}

	String categoryId = "0";
	String brandId = "0";
	/**
	 * Reset to 1 on create and on header refresh.
	 */
	int pageIndex = 1;

	final void loadCommodities() {
		isControl.add(false);
		showDialog();
		// The same supplier-goods request as the management screen, but parsed into CommodityModel
		// and keyed by the passed company id rather than the logged-in user.
		ProtocolBill.getInstance().loadSupplierGoods(this, companyId, CommodityModel.class);
	}

	@Override
	public void initViews() {
		searchEdit.setOnEditorActionListener(new CommoditySelectSearchListener(this));
		commodityList = new ArrayList<>();
		commodityAdapter = new CommodityListAdapter(this, commodityList);
		listView.setAdapter(commodityAdapter);
		listView.setOnItemClickListener(new CommoditySelectItemClickListener(this));
		commodityAdapter.setListener(new CommoditySelectCallback(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		pageIndex = 1;
		initPicker();
		loadCommodities();

	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		switch (model.getRequestcode()) {
			case "rq_supplier_show_goods":
				List<CommodityModel> tempcommodityList = (ArrayList<CommodityModel>) model.getResponse();
				// Clears before adding, so each response replaces the shown list.
				commodityList.clear();
				commodityList.addAll(tempcommodityList);
				commodityAdapter.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		view.onHeaderRefreshComplete();
        pageIndex = 1;
        loadCommodities();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer only closes; nothing further is loaded.
		view.onFooterRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 0:
					// Passes the returned intent straight back to this screen's caller. Other
					// request codes and non-OK results are ignored.
					setResult(RESULT_OK, data);
					finish();
			}
		}

	}


	/**
	 * Seeds the three wheels with the first province, that province's first city, and that city's
	 * counties, then builds the dialog that holds them. The province and city wheels have
	 * listeners, so a change there can repopulate the wheels below. The dialog is only created
	 * here, not shown.
	 */
	private void initPicker() {

		provinceItems = new ArrayList<>();
		cityItems = new ArrayList<>();
		countyItems = new ArrayList<>();

		// This compiles only because ProvinceModel is assignable to DistrictModel, so all three
		// wheels share one adapter type.
		provinceItems.addAll(provinces);
		cityItems.addAll(provinces.get(0).getCity());
		countyItems.addAll(((CityModel) provinces.get(0).getCity().get(0)).getCounty());

		wheelView = LayoutInflater.from(this).inflate(R.layout.view_wheel, null);

		provinceWheel = (MyWheelView) wheelView.findViewById(R.id.wv1);
		provinceWheel.setViewAdapter(new DistrictWheelAdapter(this, provinceItems));
		provinceWheel.addChangingListener(new CommoditySelectWheelListener(this));

		cityWheel = (MyWheelView) wheelView.findViewById(R.id.wv2);
		cityWheel.setViewAdapter(new DistrictWheelAdapter(this, cityItems));
		cityWheel.addChangingListener(new CityWheelChangedListener(this));

		countyWheel = (MyWheelView) wheelView.findViewById(R.id.wv3);
		countyWheel.setViewAdapter(new DistrictWheelAdapter(this, countyItems));

		// Index 0 on each wheel matches the seeded lists above.
		provinceWheel.setCurrentItem(0);
		cityWheel.setCurrentItem(0);
		countyWheel.setCurrentItem(0);
		wheelView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
		wheelView.findViewById(R.id.tv_ok).setOnClickListener(new AddressConfirmListener(this));
		pickerDialog = new AlertDialog.Builder(this, R.style.BindDialogStyle).create();
		pickerDialog.setView(wheelView);
		Window window = pickerDialog.getWindow();
		// The dialog sits at the bottom of the screen, sized by the width and height set below.
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}
}
