/*
 * Collects bank name, branch, account type, card number, holder name and an SMS code, then binds
 * the card as the current user's deposit method. The account-type row opens a list dialog over
 * accountTypes. The code and complete buttons both go through checkAndProceed, which saves all
 * trimmed field text and validates it in a fixed order. It then either starts a 60-second
 * countdown and requests a code for the username, or, once a code is entered, calls submitBinding.
 * onTaskSuccess acts only on replies whose result equals "ok", and a successful bind returns
 * RESULT_OK and finishes.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ValidationUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

public class AddBankCardActivity extends BaseNetActivity implements View.OnClickListener {

	EditText bankName, bankBranch, cardNumberInput, holderNameInput, verificCodeInput;
	TextView getCodeView, completeView, accountTypeView;
	LinearLayout accountTypeLayout;
	private String bankNameText, branchText, accountTypeText, cardNumberText, holderNameText, verificCodeText;
	private AlertDialog.Builder accountTypeDialog;
	/**
	 * The labels read personal account (index 0) and company account (index 1).
	 */
	String[] accountTypes = new String[] { "个人账号", "公司账号" };
	/**
	 * Defaults to 0, the first entry of accountTypes, and is sent as its decimal string, for
	 * example 1 becomes "1".
	 */
	int selectedAccountType = 0;

	public AddBankCardActivity() {
		super(R.layout.act_add_bank_card);
	}

	@Override
	public void getIntentData() {

	}

	private void setClickListeners() {
		completeView.setOnClickListener(this);
		accountTypeLayout.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		// The builder is created once and gets its title, items and cancel button again on each
		// tap of the type row.
		accountTypeDialog = new AlertDialog.Builder(this);
	}

	@Override
	public void findIds() {
		super.findIds();
		// Bank name is read from the view whose id is named for an Alipay account in this layout.
		bankName = (EditText) $(R.id.et_account_alipay);
		bankBranch = (EditText) $(R.id.et_bank_area);
		accountTypeView = (TextView) $(R.id.tv_account_type);
		accountTypeLayout = (LinearLayout) $(R.id.ll_account_type);
		cardNumberInput = (EditText) $(R.id.et_bank_number);
		holderNameInput = (EditText) $(R.id.et_account_name);
		verificCodeInput = (EditText) $(R.id.et_verific_code);
		getCodeView = (TextView) $(R.id.tv_get_verific_code);
		completeView = (TextView) $(R.id.tv_complete);
		setClickListeners();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("添加银行卡");
	}

	@Override
	public void initViews() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_verific_code:
			checkAndProceed(true);
			break;
		case R.id.tv_complete:
			checkAndProceed(false);
			break;
		case R.id.ll_account_type:
			accountTypeDialog.setTitle("账号类型");
			accountTypeDialog.setItems(accountTypes, new BankCardTypeDialogListener(this));
			accountTypeDialog.setNegativeButton("取消", new BankCardNoopDialogListener(this));
			accountTypeDialog.show();
			break;
		}

	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		switch (result.getRequestcode()) {
		case "rq_send_message":
			// Replies whose result is not "ok" are ignored, so nothing is shown and the screen
			// stays open.
			if (result.getResult().equals("ok")) {
				showToast((String) result.getResponse());
			}
			break;
		case "rq_bind_deposit_way":
			if (result.getResult().equals("ok")) {
				showToast(((UserModel) result.getResponse()).getTs());
				this.setResult(RESULT_OK);
				AddBankCardActivity.this.finish();
			}
			break;

		}
	}

	private void submitBinding() {
		isControl.add(false);
		showDialog();
		// The type argument is "2" here, where the Alipay screen sends "1". The last argument is
		// the account-type index as a string.
		ProtocolBill.getInstance().bindDepositWay(this, getNowUser().getUserid(), getNowUser().getUsername(), "2", verificCodeText,
				cardNumberText, holderNameText, bankNameText, branchText, selectedAccountType + "");
	}

	private void checkAndProceed(boolean validateOnly) {
		bankNameText = bankName.getText().toString().trim();
		branchText = bankBranch.getText().toString().trim();
		// Account type is validated from the displayed label, not from selectedAccountType, so an
		// empty label blocks the flow even though the index defaults to 0.
		accountTypeText = accountTypeView.getText().toString().trim();
		cardNumberText = cardNumberInput.getText().toString().trim();
		holderNameText = holderNameInput.getText().toString().trim();
		verificCodeText = verificCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(bankNameText)) {
			showToast("请填写开户银行");
		} else if (TextUtils.isEmpty(branchText)) {
			showToast("请填写开户支行");
		} else if (TextUtils.isEmpty(accountTypeText)) {
			showToast("请填写账户类型");
		} else if (TextUtils.isEmpty(cardNumberText)) {
			showToast("请填写银行卡号");
		} else if (TextUtils.isEmpty(holderNameText)) {
			showToast("请填写开户人姓名");
		} else if (!ValidationUtil.isValidCardNumber(cardNumberText)) {
			showToast("请填写正确的银行卡号");
		} else {
			if (validateOnly) {
				timeCountDown(60 * 1000, 1000, getCodeView);
				Map<String, String> params = new HashMap<String, String>();
				params.put("recnum", getNowUser().getUsername());
				sendVerificMsg("6", mGson.toJson(params));
			} else {
				// The verification code is required only on submit, not when requesting a code.
				if (TextUtils.isEmpty(verificCodeText)) {
					showToast("请填写验证码");
				} else {
					submitBinding();
				}
			}
		}
	}

}
