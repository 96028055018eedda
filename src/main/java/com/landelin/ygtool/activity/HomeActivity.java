/*
 * Hosts the main screen's bottom menu and keeps one fragment per menu in a shared container,
 * showing the chosen one and hiding the rest. findIds must run before initViews, which uses the
 * views it looks up, wires the clicks, sets menu visibility by user type and opens the starting
 * menu. The home page is built for the current user type and is replaced in switchMenu when that
 * type changes; onResume reacts to the static typeChanged flag to do this. Replies to network
 * requests from every page arrive here and are routed by request code to whichever fragment
 * exists.
 */
package com.landelin.ygtool.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.WorkerOrderFragment;
import com.landelin.ygtool.activity.banner.BaseBannerFragment;
import com.landelin.ygtool.activity.foreman.CompanyHomeFragment;
import com.landelin.ygtool.activity.foreman.DesignerHomeFragment;
import com.landelin.ygtool.activity.foreman.ForemanFragment;
import com.landelin.ygtool.activity.old.message.MessageFragment;
import com.landelin.ygtool.activity.old.person.MeFragment;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;

import java.util.ArrayList;

/**
 * 主页：底部菜单 1首页(按身份显示) 2(业主菜单，暂不显示) 3我的 4消息
 */
public class HomeActivity extends BaseNetActivity {

	/**
	 * 其他页面登录后改变了身份时置为true，回到主页时按新身份刷新
	 */
	public static boolean typeChanged = false;

	/**
	 * Aliases of menus[2] and menus[4], whose visibility depends on the user type.
	 */
	View menuLayout2;
	View menuLayout4;
	Dialog identityDialog;
	/**
	 * Read only in initViews: a visitor gets the identity dialog at startup only while this is
	 * true.
	 */
	boolean pendingRefresh = true;
	/**
	 * Null or empty makes refreshTitle fall back to the application's selected city.
	 */
	String city;

	/**
	 * Slot 0 stays empty so each index equals its menu number, 1 to 4.
	 */
	private final View[] menus = new View[5];
	private TextView cityText;
	private TextView identityText;
	private TextView unreadText;
	private View logoutView;
	private int startMenu = 1;

	// 首页的身份页面，及它对应的身份
	private BaseBannerFragment homeFragment;
	/**
	 * The user type homeFragment was built for. switchMenu compares it with the current type to
	 * decide whether to rebuild.
	 */
	private int homeType;
	private MeFragment meFragment;
	private MessageFragment messageFragment;
	private Fragment currentFragment;

	public HomeActivity() {
		super(R.layout.act_home, true);
	}

	@Override
	public void getIntentData() {
		Object data = getIntent().getSerializableExtra("data");
		if (data instanceof String) {
			int menu = toInt((String) data);
			// Values outside 1 to 4, or text toInt cannot read, leave the default of 1. A value of
			// "2" is accepted, but switchMenu shows the home page for it.
			if (menu >= 1 && menu <= 4) {
				startMenu = menu;
			}
		}
	}

	@Override
	public void findIds() {
		super.findIds();
		menus[1] = findViewById(R.id.ll_menu1);
		menus[2] = findViewById(R.id.ll_menu2);
		menus[3] = findViewById(R.id.ll_menu3);
		menus[4] = findViewById(R.id.ll_menu4);
		menuLayout2 = menus[2];
		menuLayout4 = menus[4];
		cityText = (TextView) findViewById(R.id.tv_city);
		identityText = (TextView) findViewById(R.id.tv_identity);
		unreadText = (TextView) findViewById(R.id.tv_unread);
		logoutView = findViewById(R.id.tv_logout);
	}

	@Override
	public void initViews() {
		for (int i = 1; i < menus.length; i++) {
			final int menu = i;
			menus[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switchMenu(menu);
				}
			});
		}
		cityText.setOnClickListener(new CitySelectClickListener(this));
		identityText.setOnClickListener(new HomeResetClickListener(this));
		findViewById(R.id.iv_add_contact).setOnClickListener(new HomeClickListener(this));
		findViewById(R.id.iv_setting).setOnClickListener(new OpenSettingClickListener(this));
		logoutView.setOnClickListener(new LogoutClickListener(this));
		// Visibility is set before the first switchMenu so the hidden menus never appear selected
		// or shown.
		applyTypeMenus();
		switchMenu(startMenu);
		if (getNowType() == USER_TYPE_VISITOR && pendingRefresh) {
			showIdentityDialog();
		}
		// 登录IM，才能收到消息和来电
		onLoginIM();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is static and cleared before use, so one type change causes exactly one
		// rebuild. switchMenu(1) then sees the new type and replaces the home page.
		if (typeChanged) {
			typeChanged = false;
			applyTypeMenus();
			switchMenu(1);
		}
		refreshTitle();
		refreshUnreadCount();
	}

	/**
	 * 按身份显示菜单：工人没有消息菜单
	 */
	private void applyTypeMenus() {
		menuLayout2.setVisibility(View.GONE);
		menuLayout4.setVisibility(getNowType() == USER_TYPE_WORKERS ? View.GONE : View.VISIBLE);
	}

	private void refreshTitle() {
		if (city == null || city.length() == 0) {
			city = ApplicationEx.getSelectedCityName();
		}
		cityText.setText(city);
		identityText.setText(getNowTypeName());
		// The logout entry is shown only while a user is logged in.
		logoutView.setVisibility(getNowUser() == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * 首页按身份显示的页面：装修公司6、设计师3、工人4；项目经理2及其他身份(游客、业主、材料商)用项目经理首页
	 */
	private BaseBannerFragment createHomeFragment(int type) {
		switch (type) {
			case USER_TYPE_COMPANY:
				return new CompanyHomeFragment();
			case USER_TYPE_DESIGNER:
				return new DesignerHomeFragment();
			case USER_TYPE_WORKERS:
				return new WorkerOrderFragment();
			// Every type not listed, for example -1 for a visitor, gets the foreman home page.
			default:
				return new ForemanFragment();
		}
	}

	/**
	 * 切换底部菜单
	 */
	public void switchMenu(int menu) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment target;
		if (menu == 3) {
			if (meFragment == null) {
				meFragment = new MeFragment();
				transaction.add(R.id.fl_home_content, meFragment);
			}
			target = meFragment;
		} else if (menu == 4) {
			if (messageFragment == null) {
				messageFragment = new MessageFragment();
				transaction.add(R.id.fl_home_content, messageFragment);
			}
			target = messageFragment;
		} else {
			// Any menu other than 3 or 4 is treated as 1, so the selection loop below marks the
			// home tab.
			menu = 1;
			// 身份变了，换成新身份的首页
			if (homeFragment != null && homeType != getNowType()) {
				transaction.remove(homeFragment);
				// Clearing currentFragment keeps the hide step below from touching the fragment
				// that was just removed.
				if (currentFragment == homeFragment) {
					currentFragment = null;
				}
				homeFragment = null;
			}
			// Example: a visitor (-1) who becomes a company (6) has the ForemanFragment removed,
			// and a CompanyHomeFragment is added here.
			if (homeFragment == null) {
				homeType = getNowType();
				homeFragment = createHomeFragment(homeType);
				transaction.add(R.id.fl_home_content, homeFragment);
			}
			target = homeFragment;
		}
		// Each fragment is added once and afterwards only hidden or shown, so its state is kept
		// when switching between menus.
		if (currentFragment != null && currentFragment != target) {
			transaction.hide(currentFragment);
		}
		transaction.show(target);
		// commitNow applies the transaction at once, so currentFragment and the tab selection
		// match what is on screen when this method returns.
		transaction.commitNow();
		currentFragment = target;
		for (int i = 1; i < menus.length; i++) {
			menus[i].setSelected(i == menu);
		}
		refreshTitle();
	}

	/**
	 * 请求首页广告，结果显示在首页的banner
	 */
	public void dispatchAdvert() {
		isControl.add(false);
		// The user type is sent as text, for example 6 becomes "6".
		ProtocolBill.getInstance().getHeadAdvert(this, "" + getNowType());
	}

	/**
	 * 消息菜单上的未读数
	 */
	public void refreshUnreadCount() {
		int count = 0;
		// Without the IM kit the count stays 0 and the badge is hidden.
		if (ApplicationEx.imKit != null) {
			for (YWConversation conversation : ApplicationEx.imKit.getConversationService().getConversationList()) {
				count += conversation.getUnreadCount();
			}
		}
		// Unread counts are summed over all conversations and capped for display: 120 shows as
		// "99+", and 0 hides the badge.
		unreadText.setText(count > 99 ? "99+" : "" + count);
		unreadText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 选择身份
	 */
	public void showIdentityDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_identity, null);
		UserTypeClickListener listener = new UserTypeClickListener(this);
		for (int id : new int[] { R.id.ll_company, R.id.ll_foreman, R.id.ll_designer, R.id.ll_worker }) {
			view.findViewById(id).setOnClickListener(listener);
		}
		// identityDialog also holds the dialog from showAddContactDialog, so it always refers to
		// the one opened last.
		identityDialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, true);
		identityDialog.show();
	}

	/**
	 * 添加联系人：先选择联系人的身份
	 */
	public void showAddContactDialog() {
		identityDialog = showContactTypeDialog(new AddLinkManClickListener(this));
	}

	/**
	 * 选择联系人身份的对话框，点击事件由listener处理
	 */
	public Dialog showContactTypeDialog(View.OnClickListener listener) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_type, null);
		// All six rows share one listener, which tells them apart by view.
		for (int id : new int[] { R.id.ll_owner, R.id.ll_foreman, R.id.ll_designer, R.id.ll_worker,
				R.id.ll_material, R.id.ll_company }) {
			view.findViewById(id).setOnClickListener(listener);
		}
		Dialog dialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, true);
		dialog.show();
		return dialog;
	}

	/**
	 * 页面的请求都以主页为回调，按请求交给对应的页面
	 */
	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		String code = baseModel.getRequestcode();
		// Replies for a page that has not been created yet are dropped.
		if ("rq_head_advert".equals(code)) {
			if (homeFragment != null) {
				homeFragment.initBanner((ArrayList<NewsModel>) baseModel.getResponse());
			}
		} else if ("rq_show_worker_order".equals(code) || "rq_manager_designer".equals(code)) {
			// The order replies go to the current home page, chosen by its runtime class, which
			// follows the user type.
			if (homeFragment instanceof ForemanFragment) {
				((ForemanFragment) homeFragment).handleOrders(baseModel);
			} else if (homeFragment instanceof CompanyHomeFragment) {
				((CompanyHomeFragment) homeFragment).handleResponse(baseModel);
			} else if (homeFragment instanceof DesignerHomeFragment) {
				((DesignerHomeFragment) homeFragment).handleResponse(baseModel);
			} else if (homeFragment instanceof WorkerOrderFragment) {
				((WorkerOrderFragment) homeFragment).onWorkerOrdersLoaded(baseModel);
			}
		} else if ("rq_count_user".equals(code) || "rq_updata_headimg".equals(code) || "rq_logout".equals(code)
				|| "rq_get_userinfo".equals(code)) {
			if (meFragment != null) {
				meFragment.handleResponse(baseModel);
			}
		} else if ("rq_linkman_all".equals(code) || "rq_delete_contacts".equals(code)) {
			if (messageFragment != null) {
				messageFragment.handleResponse(baseModel);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful city pick that carries an intent changes the city shown in the title.
		if (requestCode == REQUEST_CODE_CITY_SELECTER && resultCode == RESULT_OK && data != null) {
			city = data.getStringExtra("city");
			refreshTitle();
		}
		// The home page receives the login result here only when it is not the visible page,
		// because the visible page receives it below; this way it is never delivered twice.
		if (requestCode == REQUEST_CODE_LOGIN && homeFragment != null && homeFragment != currentFragment) {
			// 登录后首页也要按新用户刷新
			homeFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
		// Runs after every result, so the identity name and the logout entry reflect a login.
		refreshTitle();
	}
}
