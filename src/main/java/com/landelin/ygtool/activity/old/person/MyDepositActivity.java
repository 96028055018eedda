/*
 * Withdrawal screen. The balance arrives as a string in the "data" extra and is shown on screen.
 * The entered amount is checked against that balance, then AccountSelectActivity opens with the
 * amount under request code 39. When that screen returns RESULT_OK, this one returns RESULT_OK too
 * and finishes, so the result reaches whoever opened it.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 提现
 */
public class MyDepositActivity extends BaseNetActivity implements
		View.OnClickListener {

	TextView currentMoneyText;
	EditText moneyEdit;
	TextView nextButton;
	private String money;
	private String rechargeMoney;

	public MyDepositActivity() {
		super(R.layout.act_my_deposit);
	}

	@Override
	public void getIntentData() {
		money = (String) getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		super.findIds();
		currentMoneyText = (TextView) $(R.id.tv_current_money);
		moneyEdit = (EditText) $(R.id.et_money);
		nextButton = (TextView) $(R.id.tv_next);
		moneyEdit.addTextChangedListener(new MyDepositAmountWatcher(this));
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("提现");
		// A null or empty balance is shown as 0; appending "" turns either branch into text.
		currentMoneyText.setText((TextUtils.isEmpty(money) ? 0 : money) + "");
		nextButton.setOnClickListener(this);
	}

	@Override
	public void initViews() {
	}

	@Override
	public void onTaskSuccess(BaseModel model) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 39:
				// -1 is the value of RESULT_OK, so the caller sees success.
				setResult(-1);
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			rechargeMoney = moneyEdit.getText().toString();
			if (TextUtils.isEmpty(rechargeMoney)) {
				showToast("请求输入提现金额");
				return;
			}
			// The amount must be positive and no larger than the balance; with a balance of "50",
			// "50" passes while "0" and "50.01" are refused.
			if (toDouble(rechargeMoney) > 0) {
				if (toDouble(money) >= toDouble(rechargeMoney)) {
					FileLogger.error("money", "mMoney:" + money
							+ "mRechargeMoney:" + rechargeMoney);
					startActivityForResult(AccountSelectActivity.class,
							rechargeMoney, 39);
				} else {
					showToast("提现金额已超过最大金额");
				}
			} else {
				showToast("提现金额要大于0");
			}
			break;

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An activity gets touch events only when no view consumed them, so a tap on empty space
		// closes the keyboard; the event is still passed to the superclass.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);

	}
}
