/*
 * Builds the "me" tab of the home screen. It shows the signed-in user's name, ID, avatar and
 * balance, plus menu rows whose labels and visibility depend on the current user type.
 * onCreateView inflates the layout, findViews caches the views, and setListeners sends their
 * clicks to onClick, then draws the screen and, if a user is signed in, asks ProtocolBill for
 * fresh counts. Replies come back through handleResponse, keyed by request code, which updates the
 * current user that BaseActivity shares and the counters on screen. onActivityResult and
 * onHiddenChanged redraw or re-request when a launched screen returns or the tab is shown again.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.ProjectBindInfoActivity;
import com.landelin.ygtool.activity.all.CompanyCaseEditActivity;
import com.landelin.ygtool.activity.banner.BaseBannerFragment;
import com.landelin.ygtool.activity.designer.home.DesignerInfoEditActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityManagerActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.setting.SettingActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.openim.LoginSampleHelper;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Every clickable row reports to the single onClick of this class, which picks the action from the
 * view id.
 */
public class MeFragment extends BaseBannerFragment implements OnClickListener {

	/**
	 * Host activity, taken from the inherited listener field in onCreateView. It is used for
	 * navigation, toasts and dialogs, and as the context for requests and image loading.
	 */
	BaseNetActivity activity;
	private LoginSampleHelper loginHelper;
	private ImageView headImage;
	private TextView loginText;
	private TextView nameText;
	private TextView titleAuthText;
	private TextView mobileText;
	private TextView authText;
	private TextView myAddressText;
	private LinearLayout menuLayout;
	private View menu1Layout;
	private TextView menu1CountText;
	private TextView menu2CountText;
	private View menu2Layout;
	private View menu3Layout;
	private View settingView;
	Dialog dialog;
	private View logoutView;
	private View measureRecordView;
	private View decorationOrderView;
	private View materialOrderView;
	private View bindUserView;
	private View selfRecommendView;
	private View myAddressView;
	private View titleAuthView;
	private TextView menu1Text;
	private TextView menu2Text;
	private View count1Layout;
	private View count2Layout;
	private TextView count1Text;
	private TextView count2Text;
	private View qrcodeView;
	private TextView balanceText;
	private View vipLayout;
	private View vipView;
	private LinearLayout headLayout;
	private LinearLayout materialAccountLayout;
	private View companyMainView;
	private View companyDataView;
	private View childAccountView;
	private View contactView;
	private TextView companyMainText;
	private TextView companyDataText;
	private LinearLayout recommendLayout;
	private LinearLayout redEnvelopeLayout;
	private LinearLayout shareLayout;
	private LinearLayout companyCaseLayout;
	private View searchView;
	private LinearLayout discountInfoLayout;
	/**
	 * Handed to the host's contact-type dialog when the bind-user row is tapped. It is built with
	 * this fragment as its argument.
	 */
	private View.OnClickListener userBindListener = new UserTypeClickListener(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		activity = listener;
		// The layout is inflated with a null parent, so layout attributes on its root element are
		// not applied from the container.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.fragment_me, null);
		// findViews must run before setListeners, because setListeners and the refreshView call
		// inside it read the cached view fields.
		findViews(view);
		setListeners();
		return view;
	}

	/**
	 * Fills every view field from the inflated layout and gets the LoginSampleHelper singleton. A
	 * missing id would leave its field null, and the later setOnClickListener or setVisibility
	 * call on it would fail.
	 */
	public void findViews(View view) {
		loginHelper = LoginSampleHelper.getInstance();
		menuLayout = (LinearLayout) view.findViewById(R.id.ll_menu);
		menu1Layout = view.findViewById(R.id.ll_me_menu1);
		menu2Layout = view.findViewById(R.id.ll_me_menu2);
		menu3Layout = view.findViewById(R.id.ll_me_menu3);
		searchView = view.findViewById(R.id.ll_title_search);
		headLayout = (LinearLayout) view.findViewById(R.id.ll_head);
		headImage = (ImageView) view.findViewById(R.id.im_head);
		loginText = (TextView) view.findViewById(R.id.tv_login);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		mobileText = (TextView) view.findViewById(R.id.tv_mobile);
		settingView = view.findViewById(R.id.ll_setting);
		logoutView = view.findViewById(R.id.tv_account_out);
		myAddressText = (TextView) view.findViewById(R.id.tv_my_address);
		companyMainView = view.findViewById(R.id.ll_company_main);
		companyDataView = view.findViewById(R.id.ll_company_data);
		childAccountView = view.findViewById(R.id.ll_child_account);
		contactView = view.findViewById(R.id.ll_contact);
		measureRecordView = view.findViewById(R.id.ll_measure_room_record);
		decorationOrderView = view.findViewById(R.id.ll_decoration_order);
		materialOrderView = view.findViewById(R.id.ll_material_order);
		bindUserView = view.findViewById(R.id.ll_bind_user);
		selfRecommendView = view.findViewById(R.id.ll_self_recommend);
		myAddressView = view.findViewById(R.id.ll_my_address);
		titleAuthView = view.findViewById(R.id.ll_title_auth);
		titleAuthText = (TextView) view.findViewById(R.id.tv_title_auth);
		authText = (TextView) view.findViewById(R.id.tv_my_auth);
		count1Layout = view.findViewById(R.id.ll_count1);
		count2Layout = view.findViewById(R.id.ll_count2);
		count1Text = (TextView) view.findViewById(R.id.tv_count1);
		count2Text = (TextView) view.findViewById(R.id.tv_count2);
		qrcodeView = view.findViewById(R.id.v_qrcode);
		menu1CountText = (TextView) view
				.findViewById(R.id.tv_me_menu1_count);
		menu2CountText = (TextView) view
				.findViewById(R.id.tv_me_menu2_count);
		menu1Text = (TextView) view.findViewById(R.id.tv_me_menu1);
		menu2Text = (TextView) view.findViewById(R.id.tv_me_menu2);
		balanceText = (TextView) view.findViewById(R.id.tv_money);
		vipLayout = view.findViewById(R.id.ll_vip);
		vipView = view.findViewById(R.id.tv_vip);
		materialAccountLayout = (LinearLayout) view.findViewById(R.id.ll_material_account);
		recommendLayout = (LinearLayout) view.findViewById(R.id.ll_recommend);
		redEnvelopeLayout = (LinearLayout) view.findViewById(R.id.ll_red_envelope);
		shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
		companyMainText = (TextView) view.findViewById(R.id.tv_company_main);
		companyDataText = (TextView) view.findViewById(R.id.tv_company_data);
		companyCaseLayout = (LinearLayout) view.findViewById(R.id.ll_company_case);
		discountInfoLayout = (LinearLayout) view.findViewById(R.id.ll_discount_info);
	}

	/**
	 * Registers this fragment as the click listener for every row, then draws the current state.
	 * Counts are requested only when a user is signed in, because requestProtocol reads that
	 * user's child id.
	 */
	public void setListeners() {
		menu1Layout.setOnClickListener(this);
		menu2Layout.setOnClickListener(this);
		menu3Layout.setOnClickListener(this);
		searchView.setOnClickListener(this);
		loginText.setOnClickListener(this);
		nameText.setOnClickListener(this);
		headImage.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		qrcodeView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		measureRecordView.setOnClickListener(this);
		decorationOrderView.setOnClickListener(this);
		materialOrderView.setOnClickListener(this);
		bindUserView.setOnClickListener(this);
		selfRecommendView.setOnClickListener(this);
		myAddressView.setOnClickListener(this);
		titleAuthView.setOnClickListener(this);
		companyMainView.setOnClickListener(this);
		companyDataView.setOnClickListener(this);
		childAccountView.setOnClickListener(this);
		contactView.setOnClickListener(this);
		vipLayout.setOnClickListener(this);
		redEnvelopeLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		companyCaseLayout.setOnClickListener(this);
		discountInfoLayout.setOnClickListener(this);
		refreshView();
		if (BaseActivity.getNowUser() != null) {
			requestProtocol();
		}
	}

	/**
	 * Asks the server for the user's counters under the user's child id. The reply arrives in
	 * handleResponse as "rq_count_user". The caller must ensure a current user exists, or
	 * getChildId fails.
	 */
	private void requestProtocol() {
		ProtocolBill.getInstance().countUser(activity,
				BaseActivity.getNowUser().getChildId());
	}

	@Override
	public void onClick(View v) {
		// Settings is checked before the login test, so it opens even when nobody is signed in.
		if (R.id.ll_setting == v.getId()) {
			activity.startActivity(SettingActivity.class);
			return;
		}
		// Any other tap while signed out opens login with request code 0. A successful result then
		// reaches case 0 in onActivityResult, which redraws the screen.
		if (null == BaseActivity.getNowUser()) {
			activity.startActivityForResult(LoginActivity.class, null, 0);
			return;
		}
		switch (v.getId()) {
			case R.id.tv_name:
			case R.id.tv_login:
			case R.id.im_head:
			case R.id.ll_head:
				// Request code 19 makes onActivityResult redraw the header after the person center
				// closes with RESULT_OK.
				activity.startActivityForResult(PersonCenterActivity.class, null,
						19);
				break;
			case R.id.ll_contact:
				activity.startActivity(LinkManActivity.class);
				break;
			case R.id.ll_share:
				// Builds a plain-text ACTION_SEND intent and wraps it in a system chooser titled
				// "分享到". It is started through the fragment, not through the host.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, "快来下载易工具http://app.example/download");
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, "分享到"));
				break;

			case R.id.ll_measure_room_record:
				activity.showToast("敬请期待");
				break;

			case R.id.v_qrcode:
				activity.startActivity(MyCodeActivity.class);
				break;
			case R.id.ll_me_menu1:
				// Menu 1 depends on user type. Types 1 to 3 only show a "coming soon" toast. Type
				// 5 opens material orders filtered by the user's own id as company id with status
				// "0". Type 6 opens staff management. Any other type does nothing.
				if (1 == BaseActivity.getNowType()) {
					activity.showToast("敬请期待");
				} else if (2 == BaseActivity.getNowType()) {
					activity.showToast("敬请期待");
				} else if (3 == BaseActivity.getNowType()) {
					activity.showToast("敬请期待");
				} else if (5 == BaseActivity.getNowType()) {
					Map<String, String> data = new HashMap<>();
					data.put(MaterialOrderActivity.IS_PROJECT_KEY, "");
					data.put(MaterialOrderActivity.IS_COMPANY_ID_KEY, BaseActivity.getNowUser().getUserid());
					data.put(MaterialOrderActivity.ORDER_STATUS_KEY, "0");
					activity.startActivity(MaterialOrderActivity.class, data);
				} else if (6 == BaseActivity.getNowType()) {
					//公司人员管理
					activity.startActivity(UserManagerActivity.class);
				}
				break;
			case R.id.ll_me_menu2:
				// Menu 2 depends on user type. Type 1 opens collections with code 60, whose OK
				// result re-requests the counts. Types 2 and 3 open decoration orders. Types 5 and
				// 6 open the commodity manager with argument 1.
				if (1 == BaseActivity.getNowType()) {
					activity.startActivityForResult(CollectionActivity.class, null,
							60);
				} else if (2 == BaseActivity.getNowType()) {
					activity.startActivity(DecorationOrderActivity.class);
				} else if (3 == BaseActivity.getNowType()) {
					activity.startActivity(DecorationOrderActivity.class);
				} else if (5 == BaseActivity.getNowType()) {
					//商品信息
					activity.startActivity(CommodityManagerActivity.class, 1);
				} else if (6 == BaseActivity.getNowType()) {
					//材料商品管理
					activity.startActivity(CommodityManagerActivity.class, 1);
				}
				break;
			case R.id.ll_me_menu3:
				// Child accounts are refused the wallet. Code 39 makes an OK return re-request the
				// counts, so the balance shown is refreshed.
				if (!activity.isChild()) {
					activity.startActivityForResult(WalletActivity.class, null,
							39);
				} else {
					activity.showToast("子账号无法进入");
				}
				break;
			case R.id.ll_decoration_order:
				// Type 1 users go to the project binding screen with argument 0 and code 40. Every
				// other type lists decoration orders.
				if (1 == BaseActivity.getNowType()) {
					activity.startActivityForResult(ProjectBindInfoActivity.class, 0,
							40);
				} else {
					activity.startActivity(DecorationOrderActivity.class);
				}
				break;
			case R.id.ll_material_order:
				activity.startActivity(MaterialOrderActivity.class);
				break;
			case R.id.ll_company_main:
				activity.startActivity(CompanyMainActivity.class, BaseActivity.getNowUser().getUserid());
				break;
			case R.id.ll_company_data:
				activity.startActivity(SetCompanyDataActivity.class);
				break;
			case R.id.ll_discount_info:
				activity.startActivity(DiscountInfoActivity.class);
				break;
			case R.id.ll_company_case:
				activity.startActivity(CompanyCaseEditActivity.class, CompanyCaseEditActivity.TYPE_CASE);
				break;
			case R.id.ll_child_account:
				activity.startActivity(ChildAccountManagerActivity.class);
				break;
			case R.id.ll_bind_user:
				((HomeActivity)activity).showContactTypeDialog(userBindListener);
				break;
			case R.id.ll_self_recommend:
				// Type 2 users edit their self recommendation. All other types open the designer
				// info editor.
				if (2 == BaseActivity.getNowType()) {
					activity.startActivity(SelfRecommendActivity.class);
				} else {
					activity.startActivity(DesignerInfoEditActivity.class);
				}
				break;
			case R.id.ll_my_address:

				Map<String, String> datagroup = new HashMap<>();
				// Code 11 triggers a redraw after the address screen returns OK.
				activity.startActivityForResult(MyAddressActivity.class, false, 11);
				break;
			case R.id.ll_title_auth:
				// Code 4 triggers a redraw after certification returns OK, with 0 passed as the
				// argument.
				activity.startActivityForResult(CompanyCertificationActivity.class, 0, 4);
				break;
			case R.id.ll_title_search:
				Map<String, String> data = new HashMap<>();
				// The search screen receives type "1" in its data map.
				data.put("type", "1");
				activity.startActivity(ClassifyMaterialSearchActivity.class, data);
				break;
			case R.id.ll_vip:
				activity.startActivity(VIPManagerActivity.class);
				break;
			case R.id.ll_red_envelope:
				activity.startActivity(RedEnvelopeActivity.class);
				break;
		}

	}

	/**
	 * Dispatches a server reply by its request code. Codes not listed here are ignored.
	 */
	public void handleResponse(BaseModel baseModel) {
		// On logout, clears the current user and resets the cached decoration info and its
		// first-time flag. It then redraws the signed-out header and closes the progress dialog.
		if ("rq_logout".equals(baseModel.getRequestcode())) {
			activity.setNowUser(null);
			CacheStore.saveObject(activity, "key_decoration_info", null);
			CacheStore.saveBoolean("key_is_first_decoration_info", true);
			refreshView();
			activity.dissDialog();
		} else if ("rq_count_user".equals(baseModel.getRequestcode())) {
			// Copies goods, record, balance and professional status from the reply onto the
			// current user and stores that user back. If the user signed out before the reply
			// came, nothing changes. The "" + prefix turns the numbers into text, e.g. 3 goods
			// becomes "3".
			UserModel userModel = (UserModel) baseModel.getResponse();
			UserModel nowUser = BaseActivity.getNowUser();
			if (nowUser != null) {
				nowUser.setGoods(userModel.getGoods());
				nowUser.setRecord(userModel.getRecord());
				nowUser.setBalance(userModel.getBalance());
				nowUser.setProfessionalStatus(userModel.getProfessionalStatus());
				activity.setNowUser(nowUser);
				menu1CountText.setText("" + userModel.getGoods());
				menu2CountText.setText("" + userModel.getRecord());
				// A status of "1" shows 已认证 and "2" shows 未通过. Any other value, including null,
				// shows 未认证.
				if (userModel.getProfessionalStatus() != null) {
					switch (userModel.getProfessionalStatus()) {
						case "1":
							authText.setText("已认证");
							break;
						case "2":
							authText.setText("未通过");
							break;
						default:
							authText.setText("未认证");
							break;
					}
				} else {
					authText.setText("未认证");
				}
				balanceText.setText("" + userModel.getBalance());
			}
		} else if ("rq_updata_headimg".equals(baseModel.getRequestcode())) {
			UserModel responseUser = (UserModel) baseModel.getResponse();
			if (null != responseUser) {
				UserModel newUser = BaseActivity.getNowUser();
				activity.setNowUser(newUser);
			}
		} else if ("rq_get_userinfo".equals(baseModel.getRequestcode())) {
			// The fetched user info replaces the current user as returned, with no null check.
			UserModel userModel = (UserModel) baseModel.getResponse();
			activity.setNowUser(userModel);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only OK results are handled. ImageUtil sees each of them first, so avatar pick or crop
		// results can be uploaded through AvatarUploadListener; the switch then acts on this
		// screen's own request codes.
		if (resultCode == activity.RESULT_OK) {
			ImageUtil.onActivityResult(activity, requestCode, resultCode, intent, new AvatarUploadListener(this));
			switch (requestCode) {
				case 25:
					// After code 25, login is reopened if there is still no current user.
					if (null == BaseActivity.getNowUser()) {
						activity.startActivityForResult(LoginActivity.class, null, 0);
					}
					break;
				case 0:
					refreshView();
					break;
				case 11:
				case 19:
				case 4:
					refreshView();
					break;
				// Wallet (39) and collections (60) can change the balance and counters, so fresh
				// counts are requested.
				case 39:
				case 60:
					requestProtocol();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the tab becomes visible again, the screen is redrawn, and counts are
		// re-requested if a user is signed in.
		if (!hidden) {
			refreshView();
			if (BaseActivity.getNowUser() != null) {
				requestProtocol();
			}
		}
	}

	/**
	 * Draws the screen in two stages. First the header is filled according to sign-in state. Then
	 * all optional rows are hidden and only the rows for the current user type are shown again.
	 */
	public void refreshView() {
		if (null != BaseActivity.getNowUser()) {
			// Stores the signed-in user's type, parsed from a string, as the shared type that
			// onClick and the switch below read. A non-numeric type throws NumberFormatException.
			BaseActivity.setNowType(Integer.parseInt(BaseActivity.getNowUser().getType()));
			balanceText.setText(BaseActivity.getNowUser().getBalance());
			loginText.setVisibility(View.GONE);
			((View) nameText.getParent()).setVisibility(View.VISIBLE);
			logoutView.setVisibility(View.GONE);
			nameText.setText(BaseActivity.getNowUser().getNickname());
			mobileText.setText("ID:" + BaseActivity.getNowUser().getUsername());
			ImageUtil.loadImage(activity, headImage, BaseActivity.getNowUser().getHeadimg(), R.drawable.ic_default_head, -1);
		} else {
			loginText.setVisibility(View.VISIBLE);
			((View) nameText.getParent()).setVisibility(View.GONE);
			logoutView.setVisibility(View.GONE);
			nameText.setText("");
			mobileText.setText("");
			headImage.setImageResource(R.drawable.ic_default_head);
		}
		/* 默认隐藏 */
		bindUserView.setVisibility(View.GONE);
		titleAuthView.setVisibility(View.GONE);
		selfRecommendView.setVisibility(View.GONE);
		myAddressView.setVisibility(View.GONE);
		settingView.setVisibility(View.GONE);
		companyMainView.setVisibility(View.GONE);
		companyDataView.setVisibility(View.GONE);
		childAccountView.setVisibility(View.GONE);
		contactView.setVisibility(View.GONE);
		measureRecordView.setVisibility(View.GONE);
		decorationOrderView.setVisibility(View.GONE);
		materialOrderView.setVisibility(View.GONE);
		companyCaseLayout.setVisibility(View.GONE);
		count1Layout.setVisibility(View.GONE);
		count2Layout.setVisibility(View.GONE);
		vipLayout.setVisibility(View.GONE);
		settingView.setVisibility(View.GONE);
		searchView.setVisibility(View.GONE);
		materialAccountLayout.setVisibility(View.GONE);
		recommendLayout.setVisibility(View.GONE);
		redEnvelopeLayout.setVisibility(View.GONE);
		discountInfoLayout.setVisibility(View.GONE);
		// 子账号，减少
		if (BaseActivity.getNowUser() != null && !BaseActivity.getNowUser().isChildId()) {
			childAccountView.setVisibility(View.VISIBLE);
		}

		// Turns rows back on by type. Type 1 gets address, decoration orders, material orders,
		// search and red envelopes. Type 2 adds title certification and self recommendation but no
		// decoration orders. Types with no case keep every optional row hidden.
		switch (BaseActivity.getNowType()) {
			case 1:
				menu1Text.setText("量房记录");
				menu2Text.setText("我的收藏");
				myAddressView.setVisibility(View.VISIBLE);
				decorationOrderView.setVisibility(View.VISIBLE);
				materialOrderView.setVisibility(View.VISIBLE);
				searchView.setVisibility(View.VISIBLE);
				redEnvelopeLayout.setVisibility(View.VISIBLE);
				break;
			case 2:

				menu1Text.setText("量房记录");
				menu2Text.setText("装修项目"); // 数量动态改变
				titleAuthText.setText("职称认证");
				myAddressView.setVisibility(View.VISIBLE);
				titleAuthView.setVisibility(View.VISIBLE);
				selfRecommendView.setVisibility(View.VISIBLE);
				searchView.setVisibility(View.VISIBLE);
				materialOrderView.setVisibility(View.VISIBLE);
				redEnvelopeLayout.setVisibility(View.VISIBLE);
				break;
			case 3:

				menu1Text.setText("量房记录");
				menu2Text.setText("装修项目"); // 数量动态改变
				titleAuthText.setText("职称认证");
				materialOrderView.setVisibility(View.VISIBLE);
				myAddressView.setVisibility(View.VISIBLE);
				measureRecordView.setVisibility(View.VISIBLE);
				decorationOrderView.setVisibility(View.VISIBLE);
				titleAuthView.setVisibility(View.VISIBLE);
				selfRecommendView.setVisibility(View.VISIBLE);
				searchView.setVisibility(View.VISIBLE);
				break;
			case 5:
				menu1Text.setText("订单记录");
				menu2Text.setText("材料管理"); // 数量动态改变
				companyMainView.setVisibility(View.VISIBLE);
				companyDataView.setVisibility(View.VISIBLE);
				// Only types 5 and 6 set menuLayout visible. refreshView never hides it.
				menuLayout.setVisibility(View.VISIBLE);
				titleAuthView.setVisibility(View.VISIBLE);
				// Type 5 relabels the shared certification, home page and profile rows with
				// material-supplier wording.
				titleAuthText.setText("材料商认证");
				companyMainText.setText("材料商主页");
				companyDataText.setText("材料商资料");
				break;
			case 6:
				menu1Text.setText("人员管理");
				menu2Text.setText("材料管理"); // 数量动态改变
				menuLayout.setVisibility(View.VISIBLE);
				companyMainView.setVisibility(View.VISIBLE);
				companyDataView.setVisibility(View.VISIBLE);
				titleAuthView.setVisibility(View.VISIBLE);
				// Type 6 uses company wording on the same rows and also shows material orders,
				// discount info and company cases.
				titleAuthText.setText("公司认证");
				companyMainText.setText("公司主页");
				companyDataText.setText("公司资料");
				materialOrderView.setVisibility(View.VISIBLE);
				discountInfoLayout.setVisibility(View.VISIBLE);
				companyCaseLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}


}
