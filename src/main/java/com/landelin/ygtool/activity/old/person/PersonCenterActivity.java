/*
 * Profile page for the current user. It shows avatar, nickname, sex and address, and lets each be
 * changed through dialogs or child screens; it can also upload the device's coordinates.
 * getIntentData reads the province tree from CacheStore, and initViews needs it to have at least
 * one province with one city to build the three-wheel address picker. Server replies land in
 * onTaskSuccess, which writes confirmed values into the stored user with setNowUser and redraws
 * through refreshInfo. updateType, newSex and newAddress carry the pending edit until its reply
 * arrives.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.setting.RenameActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.MyWheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私人资料
 */
public class PersonCenterActivity extends BaseNetActivity implements
		View.OnClickListener {

	private ImageView headImage;
	private View headLayout;
	private View nicknameLayout;
	private View sexLayout;
	private View addressLayout;
	private TextView nicknameText;
	private TextView sexText;
	private TextView addressText;
	private TextView gpsText;

	Dialog headDialog;
	AlertDialog addressDialog;

	private View wheelView;
	MyWheelView provinceWheel;
	MyWheelView cityWheel;
	MyWheelView districtWheel;

	/**
	 * Backing lists for the three wheel adapters; the adapters keep these instances, so they are
	 * cleared and refilled rather than replaced.
	 */
	List<DistrictModel> provinceList;
	List<DistrictModel> cityList;
	List<DistrictModel> districtList;

	/**
	 * Province tree from CacheStore under "key_provinces"; each province holds cities, and each
	 * city holds counties read through getCounty.
	 */
	ArrayList<ProvinceModel> provinces;

	/**
	 * Selects which field the rq_up_userdata reply applies: "sex" writes newSex and "address"
	 * writes newAddress; any other value still saves and redraws the unchanged user.
	 */
	String updateType;
	// 更新的性别
	String newSex;
	String newAddress;
	// 二维码
	private View qrcodeLayout;
	int currentIndex = 0;

	public PersonCenterActivity() {
		super(R.layout.act_person_center);
	}

	private Context context = PersonCenterActivity.this;

	@SuppressWarnings("unchecked")
	@Override
	public void getIntentData() {
		super.getIntentData();

		provinces = (ArrayList<ProvinceModel>) CacheStore
				.get("key_provinces");
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("个人主页");

		headLayout = findViewById(R.id.ll_headimg);
		headImage = (ImageView) findViewById(R.id.im_head);
		nicknameLayout = findViewById(R.id.ll_nickname);
		nicknameText = (TextView) findViewById(R.id.tv_nickname);
		sexLayout = findViewById(R.id.ll_sex);
		sexText = (TextView) findViewById(R.id.tv_sex);
		addressLayout = findViewById(R.id.ll_address);
		addressText = (TextView) findViewById(R.id.tv_address);
		// 二维码
		qrcodeLayout = findViewById(R.id.ll_qrcode);
		gpsText = (TextView) findViewById(R.id.tv_gps);
	}

	@Override
	public void initViews() {
		headLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		qrcodeLayout.setOnClickListener(this);
		gpsText.setOnClickListener(this);
		// 子账号隐藏上传gps的按钮
		if (getNowType() != 3 && getNowUser().isChildId()) {
			gpsText.setVisibility(View.GONE);
		}
		refreshInfo();
		// Reads provinces.get(0) and its first city, so the cached province list must already be
		// loaded and non-empty.
		initAddressPicker();
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		UserModel twoUp;
		if ("rq_updata_headimg".equals(model.getRequestcode())) {
			// The avatar reply carries the new image path in its ts field. That path is stored on
			// the user, the page is redrawn, RESULT_OK is set, and a second upload is sent, whose
			// rq_updata_client reply is ignored.
			twoUp = (UserModel) model.getResponse();
			if (twoUp != null) {
				UserModel user = getNowUser();
				user.setHeadimg(twoUp.getTs());
				setNowUser(user);
				refreshInfo();
				setResult(-1);
				// 上传云信息
				ProtocolBill.getInstance().uploadClient(
						this, getNowUser().getUsername());
			}
		} else if ("rq_updata_client".equals(model.getRequestcode())) {
			// 上传云信息的回调

		} else if ("rq_get_userinfo".equals(model.getRequestcode())) {
			UserModel user = (UserModel) model.getResponse();
			// Stores the fetched user without redrawing, so the page shows the new values only
			// after the next refreshInfo.
			setNowUser(user);

		} else if ("rq_up_userdata".equals(model.getRequestcode())) {
			UserModel user = getNowUser();
			// 根据修改的字段进行赋值
			if ("sex".equals(updateType)) {
				user.setSex(newSex);
			} else if ("address".equals(updateType)) {
				user.setAddress(newAddress);
			}
			setNowUser(user);
			refreshInfo();
			dissDialog();
		} else if ("rq_upaddress".equals(model.getRequestcode())) {
			// 更新地址。。。修改地址之后直接更改本地的地址
			if (model.getError() == null) {
				UserModel user = getNowUser();
				user.setAddress(newAddress);
				setNowUser(user);
				refreshInfo();
				showToast((String) model.getResponse());
			} else {
				showToast(model.getError());
			}
			dissDialog();
		} else if ("rq_geo_upload".equals(model.getRequestcode())) {
			showToast((String) model.getResponse());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_address:
			// 显示地址选择器dialog
			cityList.clear();
			districtList.clear();
			cityList.addAll(provinces.get(0).getCity());
			districtList.addAll(((CityModel) provinces.get(0).getCity().get(0)).getCounty());
			provinceWheel.setCurrentItem(0);
			cityWheel.setCurrentItem(0);
			districtWheel.setCurrentItem(0);
			addressDialog.show();
			break;
		case R.id.ll_headimg:
			// 点击头像
			showHeadDialog();
			break;
		case R.id.ll_nickname:
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("name", getNowUser().getNickname());
			dataMap.put("typename", "昵称");
			dataMap.put("type", "nickname");
			startActivityForResult(RenameActivity.class, dataMap, 1);
			break;
		case R.id.ll_sex:

			AlertDialog.Builder sexDialog = new AlertDialog.Builder(this);
			sexDialog.setTitle("选择性别");
			sexDialog.setItems(new String[] { "男", "女" },
					new PersonSexDialogListener(this));
			sexDialog.show();
			break;
		case R.id.ll_qrcode:
			startActivity(MyCodeActivity.class);
			break;
		case R.id.tv_gps:// 上传服务者的地理信息到后台
			// Longitude comes first, then latitude, joined by a comma; "120.5" and "30.2" give
			// "120.5,30.2". parseDouble throws on null or non-numeric text, so both values must
			// already hold numbers.
			String gpsString = Double.parseDouble(ApplicationEx.getInstance().longitude) + ","
					+Double.parseDouble(ApplicationEx.getInstance().latitude);
			ProtocolBill.getInstance().uploadGeoLocation(this, getNowUser().getUserid(), gpsString);
			break;
		}
	}

	/**
	 * dialog选择图片来源
	 */
	public void showHeadDialog() {
		// A new bottom dialog is built on each call and stored in headDialog, replacing any
		// earlier one.
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_selecthead, null);

		TextView take_photo = (TextView) view.findViewById(R.id.take_photo);
		TextView select_album = (TextView) view.findViewById(R.id.select_album);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		take_photo.setOnClickListener(new PersonTakePhotoListener(this));
		select_album.setOnClickListener(new PersonSelectAlbumListener(this));
		headDialog = DialogUtil.createBottomDialog(this, view,
				Gravity.BOTTOM, false);
		tv_cancel.setOnClickListener(new PersonDialogCancelListener(this));
		headDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Every RESULT_OK return is first passed to ImageUtil with a 1000 by 1000 size and an
			// avatar listener. The listed request codes, including 1 from the nickname screen,
			// then redraw the page and mark RESULT_OK for the caller.
			ImageUtil.onActivityResult(this, requestCode, resultCode, data,
					1000, 1000, new PersonAvatarSelectListener(this));
			if (requestCode == 99 || requestCode == 1 || requestCode == 32
					|| requestCode == 34 || requestCode == 35
					|| requestCode == 37) {
				refreshInfo();
				setResult(RESULT_OK);
			}
		}
	}

	private void refreshInfo() {
		nicknameText.setText(getNowUser().getNickname());
		addressText.setText(getNowUser().getAddress());
		// Any value other than "1", including null, is shown as 女.
		sexText.setText("1".equals(getNowUser().getSex()) ? "男" : "女");
		// 载入头像
		ImageUtil.loadImage(this, headImage, ImageUtil.hasImageFile(getNowUser()
				.getHeadimg()), R.drawable.ic_default_head, -1);
	}

	/**
	 * 初始化地址选择器
	 */
	private void initAddressPicker() {
		// 省市县列表
		provinceList = new ArrayList<DistrictModel>();
		cityList = new ArrayList<DistrictModel>();
		districtList = new ArrayList<DistrictModel>();

		// provinceList gets every province, while the city and district lists start from the first
		// province and its first city, matching each wheel's position 0.
		provinceList.addAll(provinces);
		cityList.addAll(provinces.get(0).getCity());
		districtList.addAll(((CityModel) provinces.get(0).getCity().get(0)).getCounty());

		// 地址选择器
		wheelView = LayoutInflater.from(this).inflate(R.layout.view_wheel, null);
		provinceWheel = (MyWheelView) wheelView.findViewById(R.id.wv1);
		provinceWheel.setViewAdapter(new DistrictWheelAdapter(this, provinceList));
		// Only the province and city wheels get change listeners; the district wheel has none.
		provinceWheel.addChangingListener(new ProvinceWheelListener(this));

		cityWheel = (MyWheelView) wheelView.findViewById(R.id.wv2);
		cityWheel.setViewAdapter(new DistrictWheelAdapter(this, cityList));
		cityWheel.addChangingListener(new CityWheelListener(this));

		districtWheel = (MyWheelView) wheelView.findViewById(R.id.wv3);
		districtWheel.setViewAdapter(new DistrictWheelAdapter(this, districtList));

		provinceWheel.setCurrentItem(0);
		cityWheel.setCurrentItem(0);
		districtWheel.setCurrentItem(0);

		wheelView.findViewById(R.id.tv_cancel).setOnClickListener(
				new PersonAddressDialogDismissListener(this));
		wheelView.findViewById(R.id.tv_ok).setOnClickListener(
				new PersonAddressConfirmListener(this));

		// The dialog is created once here and reused on every address tap; its window is pinned to
		// the bottom at full width with content height.
		addressDialog = new AlertDialog.Builder(this, R.style.BindDialogStyle)
				.create();
		addressDialog.setView(wheelView);
		Window window = addressDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}

}
