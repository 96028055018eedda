package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.MyWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑地址
 * <p>
 * Opened from MyAddressActivity with request code 0: without "data" it adds a new address, with a
 * MyAddressModel under "data" it edits that address. A saved address returns RESULT_OK so the list
 * reloads.
 */
public class AddAddressActivity extends BaseNetActivity implements
		View.OnClickListener {

	/**
	 * The address being edited; null when a new address is added.
	 */
	MyAddressModel addressModel;

	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText detailEdit;
	private EditText zipcodeEdit;
	private View areaLayout;
	TextView addressView;
	CheckBox defaultCheckBox;

	/**
	 * 省市县选择器
	 */
	AlertDialog dialog;
	MyWheelView provinceWheel;
	MyWheelView cityWheel;
	MyWheelView countyWheel;

	ArrayList<ProvinceModel> provinces;
	List<DistrictModel> provinceItems;
	List<DistrictModel> cityItems;
	List<DistrictModel> countyItems;
	/**
	 * Province whose cities the city wheel shows, kept by the province wheel listener.
	 */
	int selectedProvince = 0;
	/**
	 * Indexes confirmed in the picker; provinceIndex stays -1 until an area is chosen.
	 */
	int provinceIndex = -1;
	int cityIndex = -1;
	int countyIndex = -1;
	/**
	 * The chosen area as shown, "province city county".
	 */
	String address = "";

	public AddAddressActivity() {
		super(R.layout.act_add_address);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getIntentData() {
		super.getIntentData();
		addressModel = (MyAddressModel) getIntent().getSerializableExtra("data");
		// The picker reads the first province and its first city, so the cached list must hold at
		// least one province with one city.
		provinces = (ArrayList<ProvinceModel>) CacheStore.get("key_provinces");
	}

	@Override
	public void findIds() {
		super.findIds();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle(addressModel == null ? "添加地址" : "编辑地址");
		mTitle.setRightText("保存");
		mTitle.getRightText().setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.et_name);
		mobileEdit = (EditText) findViewById(R.id.et_phone);
		areaLayout = findViewById(R.id.ll_select_area);
		addressView = (TextView) findViewById(R.id.tv_area);
		detailEdit = (EditText) findViewById(R.id.et_address);
		zipcodeEdit = (EditText) findViewById(R.id.et_zipcode);
		defaultCheckBox = (CheckBox) findViewById(R.id.cb_default);
	}

	@Override
	public void initViews() {
		areaLayout.setOnClickListener(this);
		initAreaPicker();
		if (addressModel == null) {
			// A new address has no id yet, so it cannot be made the default here.
			defaultCheckBox.setVisibility(View.GONE);
		} else {
			nameEdit.setText(addressModel.getName());
			mobileEdit.setText(addressModel.getMobile());
			detailEdit.setText(addressModel.getAddress());
			zipcodeEdit.setText(addressModel.getZipcode());
			findArea(addressModel.getProvince_id(), addressModel.getCity_id(),
					addressModel.getDistrict_id());
			addressView.setText(address);
			// Set before the listener is attached, so showing the stored state sends nothing.
			defaultCheckBox.setChecked(addressModel.isDefault());
			defaultCheckBox.setOnCheckedChangeListener(new AddAddressDefaultCheckListener(this));
		}
	}

	/**
	 * Finds the indexes of the stored area ids in the province tree, so an edited address keeps
	 * its area when the picker is not opened. An id that is not found leaves provinceIndex at -1.
	 */
	private void findArea(String provinceId, String cityId, String countyId) {
		for (int i = 0; i < provinces.size(); i++) {
			if (!provinces.get(i).getId().equals(provinceId)) {
				continue;
			}
			ArrayList<CityModel> cities = provinces.get(i).getCity();
			for (int j = 0; j < cities.size(); j++) {
				if (!cities.get(j).getId().equals(cityId)) {
					continue;
				}
				List<DistrictModel> counties = cities.get(j).getCounty();
				int k = 0;
				for (int c = 0; c < counties.size(); c++) {
					if (counties.get(c).getId().equals(countyId)) {
						k = c;
					}
				}
				provinceIndex = i;
				cityIndex = j;
				countyIndex = k;
				address = provinces.get(i).getName() + " " + cities.get(j).getName() + " "
						+ (counties.size() > 0 ? counties.get(k).getName() : "");
				return;
			}
		}
	}

	/**
	 * 初始化地址选择器
	 */
	private void initAreaPicker() {
		provinceItems = new ArrayList<DistrictModel>();
		cityItems = new ArrayList<DistrictModel>();
		countyItems = new ArrayList<DistrictModel>();
		// The adapters keep these list objects; the wheel listeners refill them in place.
		provinceItems.addAll(provinces);
		cityItems.addAll(provinces.get(0).getCity());
		countyItems.addAll(provinces.get(0).getCity().get(0).getCounty());

		View wheelView = LayoutInflater.from(this).inflate(R.layout.view_wheel, null);
		provinceWheel = (MyWheelView) wheelView.findViewById(R.id.wv1);
		provinceWheel.setViewAdapter(new DistrictWheelAdapter(this, provinceItems));
		provinceWheel.addChangingListener(new AddAddressProvinceListener(this));
		cityWheel = (MyWheelView) wheelView.findViewById(R.id.wv2);
		cityWheel.setViewAdapter(new DistrictWheelAdapter(this, cityItems));
		cityWheel.addChangingListener(new AddAddressCityWheelListener(this));
		countyWheel = (MyWheelView) wheelView.findViewById(R.id.wv3);
		countyWheel.setViewAdapter(new DistrictWheelAdapter(this, countyItems));
		provinceWheel.setCurrentItem(0);
		cityWheel.setCurrentItem(0);
		countyWheel.setCurrentItem(0);
		wheelView.findViewById(R.id.tv_cancel).setOnClickListener(
				new AddAddressDismissListener(this));
		wheelView.findViewById(R.id.tv_ok).setOnClickListener(
				new AddAddressConfirmListener(this));

		// Built once and reused each time the area row is tapped.
		dialog = new AlertDialog.Builder(this, R.style.BindDialogStyle).create();
		dialog.setView(wheelView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_select_area:
			// The wheels open on the confirmed area, or on the first entries when none is chosen.
			// Moving the province and city wheels lets their listeners refill the lower lists.
			provinceWheel.setCurrentItem(provinceIndex < 0 ? 0 : provinceIndex);
			cityWheel.setCurrentItem(provinceIndex < 0 ? 0 : cityIndex);
			countyWheel.setCurrentItem(provinceIndex < 0 ? 0 : countyIndex);
			dialog.show();
			break;
		case R.id.tv_right:
			saveAddress();
			break;
		}
	}

	/**
	 * 保存地址: new addresses go to add_address, edited ones to up_address with their id.
	 */
	private void saveAddress() {
		String name = nameEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		String detail = detailEdit.getText().toString().trim();
		String zipcode = zipcodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast("请输入收货人姓名");
			return;
		}
		if (TextUtils.isEmpty(mobile)) {
			showToast("请输入联系电话");
			return;
		}
		if (provinceIndex < 0) {
			showToast("请选择所在区域");
			return;
		}
		if (TextUtils.isEmpty(detail)) {
			showToast("请输入详细地址");
			return;
		}
		// The ids are read from the tree at the confirmed indexes; a city without counties sends
		// an empty district id.
		ProvinceModel province = provinces.get(provinceIndex);
		CityModel city = province.getCity().get(cityIndex);
		String provinceId = province.getId();
		String cityId = city.getId();
		String districtId = city.getCounty().size() > 0 ? city.getCounty().get(countyIndex).getId() : "";
		isControl.add(false);
		showDialog();
		if (addressModel == null) {
			ProtocolBill.getInstance().addAddress(this, getNowUser().getUserid(), name,
					provinceId, cityId, districtId, detail, zipcode, mobile);
		} else {
			ProtocolBill.getInstance().updateAddress(this, getNowUser().getUserid(), name,
					provinceId, cityId, districtId, detail, zipcode, mobile, addressModel.getId());
		}
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		if ("rq_add_address".equals(model.getRequestcode())
				|| "rq_up_address".equals(model.getRequestcode())) {
			UserModel result = (UserModel) model.getResponse();
			if (result != null) {
				showToast(result.getTs());
			}
			setResult(RESULT_OK);
			finish();
		} else if ("rq_upstate_address".equals(model.getRequestcode())) {
			UserModel result = (UserModel) model.getResponse();
			if (result != null) {
				showToast(result.getTs());
			}
			// The server changed the default state, so the stored model follows and the box shows
			// it; the list reloads when this screen returns.
			addressModel.setDefault(!addressModel.isDefault());
			defaultCheckBox.setChecked(addressModel.isDefault());
			setResult(RESULT_OK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			ImageUtil.onActivityResult(this, requestCode, resultCode, data,
					new AddAddressImageListener(this));
		}
	}
}
