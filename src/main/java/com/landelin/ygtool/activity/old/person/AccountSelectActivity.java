/*
 * Lists the user's bound withdrawal accounts of one type and sends a withdrawal from a tapped one.
 * initViews opens the Alipay tab, which clears the adapter and requests that type's accounts.
 * onTaskSuccess fills the list from the account reply and closes the screen with RESULT_OK on the
 * deposit reply. The useAlipay field is shared state: the tabs set it, the load request turns it
 * into type "1" or "2", and the add button uses it to pick the add screen. Request code 47 links
 * the add screens back to a reload.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.AccountAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.BondAccountInfo;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.List;

/**
 * 选择提现账户
 * <p>
 * Opened by MyDepositActivity with the amount under "data" and request code 39. The bound Alipay
 * accounts or bank cards are listed; tapping one asks for the pay password and sends the
 * withdrawal. A sent withdrawal returns RESULT_OK.
 */
public class AccountSelectActivity extends BaseNetActivity implements
		View.OnClickListener, ItemBinder {

	/**
	 * 提现金额
	 */
	String amount;
	/**
	 * true: 支付宝 (type "1"); false: 银行卡 (type "2")
	 */
	boolean useAlipay = true;

	private TextView alipayTab;
	private TextView bankCardTab;
	private RecyclerView accountList;
	private AccountAdapter adapter;

	public AccountSelectActivity() {
		super(R.layout.act_account_select);
	}

	@Override
	public void getIntentData() {
		// The amount arrives as a String under "data"; it is null when the extra is absent, and
		// the cast throws if another Serializable type was put there.
		amount = (String) getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		super.findIds();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("选择提现账户");
		mTitle.setRightText("添加");
		mTitle.getRightText().setOnClickListener(this);
		alipayTab = (TextView) $(R.id.tv_alipay);
		bankCardTab = (TextView) $(R.id.tv_bank_card);
		accountList = (RecyclerView) $(R.id.rv_account);
	}

	@Override
	public void initViews() {
		alipayTab.setOnClickListener(this);
		bankCardTab.setOnClickListener(this);
		adapter = new AccountAdapter(this);
		// The adapter calls back this activity as its ItemBinder, and bindItem treats each call as
		// a tapped account.
		adapter.setItemListener(this);
		accountList.setLayoutManager(new LinearLayoutManager(this));
		accountList.setAdapter(adapter);
		// Must come after the adapter is created, because selectType clears it and starts the
		// first load; the screen opens on Alipay.
		selectType(true);
	}

	/**
	 * Switches between Alipay and bank card, marks the chosen tab and loads its accounts.
	 */
	private void selectType(boolean alipay) {
		useAlipay = alipay;
		// The chosen tab gets t009ff1 and the other gets t4a4a4a; with alipay false, the bank-card
		// tab is t009ff1.
		alipayTab.setTextColor(getResources().getColor(alipay ? R.color.t009ff1 : R.color.t4a4a4a));
		bankCardTab.setTextColor(getResources().getColor(alipay ? R.color.t4a4a4a : R.color.t009ff1));
		// Clearing first keeps the previous type's accounts from showing while the new request is
		// pending.
		adapter.setAccounts(null);
		loadAccounts();
	}

	private void loadAccounts() {
		isControl.add(false);
		showDialog();
		// The type follows useAlipay, "1" for Alipay and "2" for bank card; the list is filled
		// when onTaskSuccess sees rq_get_deposit_account_info.
		ProtocolBill.getInstance().loadDepositAccountInfo(this,
				getNowUser().getUserid(), useAlipay ? "1" : "2");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the tab that is already chosen still clears the list and reloads that type.
		case R.id.tv_alipay:
			selectType(true);
			break;
		case R.id.tv_bank_card:
			selectType(false);
			break;
		case R.id.tv_right:
			// The add screen for the chosen type; its OK result reloads the list.
			if (useAlipay) {
				startActivityForResult(AddAlipayActivity.class, null, 47);
			} else {
				startActivityForResult(AddBankCardActivity.class, null, 47);
			}
			break;
		}
	}

	/**
	 * A tapped account: the pay password is asked for before the withdrawal goes out.
	 */
	@Override
	public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
		showPasswordDialog((BondAccountInfo) item);
	}

	private void showPasswordDialog(BondAccountInfo info) {
		// Inflated with a null parent, so the root's layout params are not applied; a new dialog
		// is built on each tap.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_password_show, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		EditText passwordEdit = (EditText) view.findViewById(R.id.et_password);
		// The password variation masks the typed characters.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		TextView forgetText = (TextView) view.findViewById(R.id.tv_forget);
		TextView commitText = (TextView) view.findViewById(R.id.tv_commit);
		commitText.setOnClickListener(new BondPasswordConfirmListener(this, passwordEdit, info, dialog));
		forgetText.setOnClickListener(new AccountSelectPayPasswordListener(this));
		dialog.show();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskSuccess(BaseModel model) {
		// Replies are told apart by request code, and any other code is ignored.
		if ("rq_get_deposit_account_info".equals(model.getRequestcode())) {
			// This unchecked cast is why the method suppresses warnings.
			adapter.setAccounts((List<BondAccountInfo>) model.getResponse());
		} else if ("rq_deposit_request".equals(model.getRequestcode())) {
			// A String reply is shown as a toast, and any other reply still counts as success.
			if (model.getResponse() instanceof String) {
				showToast((String) model.getResponse());
			}
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with code 47 from an add screen reloads; the reload uses the current
		// useAlipay.
		if (resultCode == RESULT_OK && requestCode == 47) {
			loadAccounts();
		}
	}
}
