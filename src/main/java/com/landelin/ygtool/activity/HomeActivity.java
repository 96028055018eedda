package com.landelin.ygtool.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;

/**
 * 主页：底部菜单 1首页(按身份显示) 2(业主菜单，暂不显示) 3我的 4消息
 */
public class HomeActivity extends BaseNetActivity {

	/**
	 * 其他页面登录后改变了身份时置为true，回到主页时按新身份刷新
	 */
	public static boolean typeChanged = false;

	View menuLayout2;
	View menuLayout4;
	Dialog identityDialog;
	boolean pendingRefresh = true;
	String city;

	private final View[] menus = new View[5];
	private TextView cityText;
	private TextView identityText;
	private int currentMenu = 0;
	private int startMenu = 1;

	public HomeActivity() {
		super(R.layout.act_home, true);
	}

	@Override
	public void getIntentData() {
		Object data = getIntent().getSerializableExtra("data");
		if (data instanceof String) {
			int menu = toInt((String) data);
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
		identityText.setOnClickListener(new HomeResetClickListener(this));
		findViewById(R.id.tv_logout).setOnClickListener(new LogoutClickListener(this));
		applyTypeMenus();
		switchMenu(startMenu);
		if (getNowType() == USER_TYPE_VISITOR && pendingRefresh) {
			showIdentityDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (typeChanged) {
			typeChanged = false;
			applyTypeMenus();
			currentMenu = 0;
			switchMenu(1);
		}
		refreshTitle();
	}

	/**
	 * 按身份显示菜单：工人没有消息菜单
	 */
	private void applyTypeMenus() {
		menuLayout2.setVisibility(View.GONE);
		menuLayout4.setVisibility(getNowType() == USER_TYPE_WORKERS ? View.GONE : View.VISIBLE);
	}

	private void refreshTitle() {
		city = ApplicationEx.getSelectedCityName();
		cityText.setText(city);
		identityText.setText(getNowTypeName());
	}

	/**
	 * 切换底部菜单
	 */
	public void switchMenu(int menu) {
		for (int i = 1; i < menus.length; i++) {
			menus[i].setSelected(i == menu);
		}
		currentMenu = menu;
		refreshTitle();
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
		identityDialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, true);
		identityDialog.show();
	}

	/**
	 * 选择联系人身份的对话框，点击事件由listener处理
	 */
	public Dialog showContactTypeDialog(View.OnClickListener listener) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_type, null);
		for (int id : new int[] { R.id.ll_owner, R.id.ll_foreman, R.id.ll_designer, R.id.ll_worker,
				R.id.ll_material, R.id.ll_company }) {
			view.findViewById(id).setOnClickListener(listener);
		}
		Dialog dialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, true);
		dialog.show();
		return dialog;
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
	}
}
