/*
 * Searches for shops near the device's location and lists them. The results can be narrowed by
 * three drop-down filters (category, district, service type) and by a keyword typed into the
 * search box. initViews requests the categories, builds the filter popups and calls loadNearby.
 * loadNearby turns the application's longitude and latitude into the coordinates string, requests
 * the city's districts and runs searchNearby. Each server reply comes back through onTaskSuccess,
 * which routes by request code to fill the shop adapter, the category list with its id-to-name
 * map, or the district list and its popup. The filter fields (classId, serviceType, areaId,
 * keyword, page and others) are shared state that each searchNearby call reads.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityMainActivity;
import com.landelin.ygtool.adapter.CategorySpinnerAdapter;
import com.landelin.ygtool.adapter.ShopSearchAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.CompanyCategoryModel;
import com.landelin.ygtool.model.NearbyShopModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.GoodsAddressModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyMaterialSearchActivity extends BaseNetActivity implements
		View.OnClickListener, ItemBinder {
	ImageView backImage;
	TextView categoryText;
	TextView distanceText;
	TextView serviceText;
	RecyclerView recyclerView;
	LinearLayout spinnerLayout1;
	LinearLayout spinnerLayout2;
	LinearLayout spinnerLayout3;
	EditText searchEdit;
	/**
	 * Page number sent as a string; initViews and the Enter-key search both set it to "1" before
	 * searching.
	 */
	String page = "";
	private CategorySpinnerAdapter categoryAdapter;
	private CategorySpinnerAdapter addressAdapter;
	private CategorySpinnerAdapter serviceAdapter;
	private ShopSearchAdapter shopAdapter;
	/**
	 * Created in initCategoryPopup and handed to categoryAdapter. The category reply clears and
	 * refills this same instance, so the adapter shows the new rows after notifyDataSetChanged.
	 */
	List<CompanyCategoryModel> categoryList;
	List<CompanyCategoryModel> addressList;
	List<CompanyCategoryModel> serviceTypeList;
	PopupWindow categoryPopup;
	PopupWindow addressPopup;
	PopupWindow servicePopup;
	private DecimalFormat decimalFormat;
	private String userId = "";
	private String shopTypeId = "";
	private String cityId = "";
	String areaId = "";
	/**
	 * Maps category id to name for every server category, leaving out the "全部" placeholder. It
	 * stays null until the category reply arrives, and it is passed to shopAdapter with each data
	 * set.
	 */
	private Map<String, String> categoryNames;
	String classId = "";
	private String keyword = "";
	/**
	 * Sent as "longitude,latitude". It starts as a bare comma and is filled by loadNearby;
	 * searchNearby will not search while it equals "0.0,0.0".
	 */
	private String coordinates = ",";
	private int selectedIndex = 0;
	/**
	 * Service-type filter sent with each search; it stays empty unless getIntentData maps the
	 * launch type to "1" or "2".
	 */
	private String serviceType = "";
	String extraKey;

	public ClassifyMaterialSearchActivity() {
		super(R.layout.act_classify_material_search);
	}

	@Override
	public void getIntentData() {
		// Reads the launch map stored under "data". Type "1" keeps serviceType empty, "2" sets it
		// to "1", "3" sets it to "2", and other values leave it unchanged. The map must hold a
		// "type" entry, because switching on a null String throws NullPointerException.
		Map<String, String> map = (Map<String, String>) getIntent()
				.getSerializableExtra("data");
		if (map != null) {
			String type = map.get("type");
			switch (type) {
			case "1":
				break;
			case "2":
				serviceType = "1";
				break;
			case "3":
				serviceType = "2";
				break;
			}
		}
	}

	@Override
	public void findIds() {
		super.findIds();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("附近店铺搜索");
		backImage = $(R.id.im_left);
		categoryText = $(R.id.as_spinner1);
		distanceText = $(R.id.as_spinner2);
		serviceText = $(R.id.as_spinner3);
		recyclerView = $(R.id.rv_list);
		backImage = (ImageView) findViewById(R.id.im_left);
		categoryText = (TextView) findViewById(R.id.as_spinner1);
		distanceText = (TextView) findViewById(R.id.as_spinner2);
		serviceText = (TextView) findViewById(R.id.as_spinner3);
		spinnerLayout1 = (LinearLayout) findViewById(R.id.ll_spinner1);
		spinnerLayout2 = (LinearLayout) findViewById(R.id.ll_spinner2);
		spinnerLayout3 = (LinearLayout) findViewById(R.id.ll_spinner3);
		searchEdit = (EditText) findViewById(R.id.et_search);
		recyclerView = (RecyclerView) findViewById(R.id.rv_list);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击屏幕 收起键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Activity.onTouchEvent only receives touches that no view consumed, so a press on an
		// empty screen area hides the keyboard from whichever view holds focus.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		// Each spinner row toggles its own popup, and before showing one it dismisses the other
		// two, so these taps leave at most one filter list open. While a popup is still null, such
		// as the district popup before its reply, a tap on its row does nothing.
		switch (v.getId()) {
			case R.id.im_left:
				finish();
				break;
			case R.id.ll_spinner1:// 分类
				if (categoryPopup != null) {
					if (categoryPopup.isShowing()) {
						categoryPopup.dismiss();
					} else {
						if (servicePopup != null) {
							servicePopup.dismiss();
						}
						if (addressPopup != null) {
							addressPopup.dismiss();
						}
						categoryPopup.showAsDropDown(categoryText);
					}
				}
				break;
			case R.id.ll_spinner2:// 位置
				if (addressPopup != null) {
					if (addressPopup.isShowing()) {
						addressPopup.dismiss();
					} else {
						if (categoryPopup != null) {
							categoryPopup.dismiss();
						}
						if (servicePopup != null) {
							servicePopup.dismiss();
						}
						addressPopup.showAsDropDown(distanceText);
					}
				}
				break;
			case R.id.ll_spinner3:
				if (servicePopup != null) {
					if (servicePopup.isShowing()) {
						servicePopup.dismiss();
					} else {
						if (categoryPopup != null) {
							categoryPopup.dismiss();
						}
						if (addressPopup != null) {
							addressPopup.dismiss();
						}
						servicePopup.showAsDropDown(serviceText);
					}
				}
				break;
		}
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, Object data, int position) {
		// Called by shopAdapter through the listener set in initViews. It opens
		// CommodityMainActivity with the shop's user_id, so data must be a NearbyShopModel.
		startActivity(CommodityMainActivity.class,
				((NearbyShopModel) data).getUser_id());
	}

	@Override
	public void initViews() {
		// 准备定位
		ApplicationEx.getInstance().locationClient.start();
		// Created up front because the district reply clears and refills this list before it
		// builds the location popup.
		addressList = new ArrayList<>();
		// The reply handler for this request uses categoryList, which is only created further
		// down, in initCategoryPopup.
		loadCategories();
		decimalFormat = new DecimalFormat("0.000000");
		spinnerLayout1.setOnClickListener(this);
		spinnerLayout2.setOnClickListener(this);
		spinnerLayout3.setOnClickListener(this);
		backImage.setOnClickListener(this);
		categoryText.setText("全部");
		distanceText.setText("附近位置");
		serviceText.setText("维修服务");
		categoryAdapter = new CategorySpinnerAdapter(this);
		addressAdapter = new CategorySpinnerAdapter(this);
		serviceAdapter = new CategorySpinnerAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		shopAdapter = new ShopSearchAdapter(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(shopAdapter);
		shopAdapter.setListener(this);
		if (getNowUser() == null) {
			userId = "0";
		} else {
			userId = getNowUser().getUserid();
		}
		// 分类
		initCategoryPopup();
		// 维修服务
		initServicePopup();
		resetParams();
		page = "1";
		// loadNearby searches only when the application's latitude is not "0"; otherwise it shows
		// a toast and the list stays empty.
		loadNearby();
	}

	/**
	 * Sets the coordinates and the selected city before searching. It also requests the district
	 * list, whose reply builds the location popup.
	 */
	public void loadNearby() {
		// 查找附近店铺
		if (!"0".equals(ApplicationEx.getInstance().latitude)) {
			// 提交经纬度 纬度，经度之间的逗号不要丢
			String latitude = ((ApplicationEx) getApplicationContext()).latitude;
			// Longitude comes first: with longitude 113.26 and latitude 23.13 the string becomes
			// "113.26,23.13".
			coordinates = ((ApplicationEx) getApplicationContext()).longitude
					+ "," + latitude;
			cityId = ApplicationEx.getSelectedCityId();
			loadAddress();
			searchNearby();
		} else {
			showToast("暂时无法获取当前位置");
		}
	}

	/**
	 * 查找附近店铺
	 */
	final void searchNearby() {
		// While the location is still zero it only shows a toast. Otherwise it empties the list
		// first, so old results disappear while the request runs, then sends all filter fields to
		// searchShops.
		if ("0.0,0.0".equals(coordinates)) {
			showToast("获取定位中，请稍后");
		} else {
			shopAdapter.setData(new ArrayList<NearbyShopModel>(),
					categoryNames);
			isControl.add(false);
			showDialog();
			ProtocolBill.getInstance().searchShops(this, userId, page,
					coordinates, serviceType, classId, shopTypeId, cityId,
					areaId, keyword, extraKey);
		}
	}

	/**
	 * 重置参数
	 */
	final void resetParams() {
		// Clears the user, shop type, city and district filters but leaves classId, serviceType,
		// keyword, coordinates and page untouched; dispatchKeyEvent sets userId again afterwards.
		userId = "";
		shopTypeId = "";
		cityId = "";
		areaId = "";
	}

	/**
	 * 加载分类
	 */
	private void loadCategories() {
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().getCompanyCategories(this);
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		// Dispatches on the request code; any other code is ignored.
		switch (model.getRequestcode()) {
			case "rq_shopNearby":
				// A result other than "ok" leaves the adapter unchanged.
				if (model.getResult().equals("ok")) {
					List<NearbyShopModel> list = (List<NearbyShopModel>) model
							.getResponse();
					shopAdapter.setData(list, categoryNames);
				}
				break;
			case "rq_companyCategory":
				if (model.getResult().equals("ok")) {
					// Row 0 is always the local "全部" entry with id "0", and the server categories
					// follow it.
					categoryList.clear();
					CompanyCategoryModel all = new CompanyCategoryModel();
					all.setId("0");
					all.setName("全部");
					categoryList.add(all);
					categoryList
							.addAll((List<CompanyCategoryModel>) model.getResponse());
					categoryAdapter.notifyDataSetChanged();
					// 分类名称
					categoryNames = new HashMap<>();
					// Starts at 1 to keep the placeholder out of the name map. With server
					// categories A (id 5) and B (id 7), the map becomes {5=A, 7=B}.
					for (int i = 1; i < categoryList.size(); i++) {
						categoryNames.put(categoryList.get(i).getId(),
								categoryList.get(i).getName());
					}
				}
				break;
			case "rq_get_goods_address":
				// Handled without checking the result. The first row, "附近位置", has an empty id,
				// followed by one row per district in the reply.
				addressList.clear();
				GoodsAddressModel goodsAddressModel = (GoodsAddressModel) model
						.getResponse();
				// 加上无限地址
				CompanyCategoryModel noLimit = new CompanyCategoryModel();
				noLimit.setId("");
				noLimit.setName("附近位置");
				addressList.add(noLimit);

				for (DistrictModel districtModel : goodsAddressModel
						.getDistrict()) {
					CompanyCategoryModel categoryModel = new CompanyCategoryModel();
					categoryModel.setId(districtModel.getId());
					categoryModel.setName(districtModel.getName());
					addressList.add(categoryModel);
				}
				// A new location popup is built on every district reply.
				initAddressPopup();
				break;
		}
	}

	/**
	 * 分类
	 */
	private void initCategoryPopup() {
		// Clears the category filter and builds a screen-wide popup whose list shows categoryList;
		// ClassifyMaterialFirstItemListener handles picks.
		classId = "";
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		View popupWindowView = LayoutInflater.from(this).inflate(
				R.layout.popuwindows_classify, null, false);
		categoryPopup = new PopupWindow(popupWindowView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) popupWindowView
				.findViewById(R.id.lv_classify);
		listView.setAdapter(categoryAdapter);
		categoryList = new ArrayList<>();
		categoryAdapter.setData(null, categoryList);
		categoryPopup.setFocusable(true);
		categoryPopup.setBackgroundDrawable(new ColorDrawable(0));
		categoryPopup.setOutsideTouchable(false);
		int[] location = new int[2];
		categoryText.getLocationOnScreen(location);
		listView.setOnItemClickListener(new ClassifyMaterialFirstItemListener(
				this));
	}

	/**
	 * 维修服务
	 */
	private void initServicePopup() {
		// Same popup setup as the category one, but with a fixed list: "全部" (id "0") and "软装定制"
		// (id "1"). ClassifyMaterialThirdItemListener handles picks.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		View popupWindowView = LayoutInflater.from(this).inflate(
				R.layout.popuwindows_classify, null, false);
		servicePopup = new PopupWindow(popupWindowView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) popupWindowView
				.findViewById(R.id.lv_classify);
		listView.setAdapter(serviceAdapter);
		serviceTypeList = new ArrayList<>();
		CompanyCategoryModel cc1 = new CompanyCategoryModel();
		cc1.setId("0");
		cc1.setName("全部");
		serviceTypeList.add(cc1);
		CompanyCategoryModel cc2 = new CompanyCategoryModel();
		cc2.setId("1");
		cc2.setName("软装定制");
		serviceTypeList.add(cc2);
		serviceAdapter.setData(null, serviceTypeList);
		servicePopup.setFocusable(true);
		servicePopup.setBackgroundDrawable(new ColorDrawable(0));
		servicePopup.setOutsideTouchable(false);
		int[] location = new int[2];
		serviceText.getLocationOnScreen(location);
		listView.setOnItemClickListener(new ClassifyMaterialThirdItemListener(
				this));
	}

	/**
	 * 位置
	 */
	private void initAddressPopup() {
		// Built from addressList each time the district reply arrives;
		// ClassifyMaterialSecondItemListener handles picks.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		View popupWindowView = LayoutInflater.from(this).inflate(
				R.layout.popuwindows_classify, null, false);
		addressPopup = new PopupWindow(popupWindowView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) popupWindowView
				.findViewById(R.id.lv_classify);
		listView.setAdapter(addressAdapter);
		addressAdapter.setData(null, addressList);
		addressPopup.setFocusable(true);
		addressPopup.setBackgroundDrawable(new ColorDrawable(0));
		addressPopup.setOutsideTouchable(false);
		int[] location = new int[2];
		distanceText.getLocationOnScreen(location);
		listView.setOnItemClickListener(new ClassifyMaterialSecondItemListener(
				this));
	}

	/**
	 * 输入完关键字之后键盘点击搜索按钮进行搜索
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Runs on the Enter key's down event and consumes both down and up, so the EditText does
		// not get the key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the input method reports an active view.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						0);
			}
			// 搜索
			resetParams();
			// The keyword search drops the shop type, city and district filters through
			// resetParams, keeps classId, serviceType and coordinates, and always starts again at
			// page 1.
			keyword = searchEdit.getText().toString();
			if (getNowUser() == null) {
				userId = "0";
			} else {
				userId = getNowUser().getUserid();
			}
			page = "1";
			searchNearby();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Requests the district list that the location popup is built from.
	 */
	private void loadAddress() {
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().loadGoodsAddress(this);
	}

}
