/*
 * Top-up screen. The entered amount is checked against the number shown in the current-money text
 * view. If it passes, AffirmRechargeActivity opens with the amount under request code 39. A
 * RESULT_OK return from there is passed back, and this screen finishes.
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
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 我的充值
 */
public class MyRechargeActivity extends BaseNetActivity implements
		View.OnClickListener {

	TextView currentMoneyText;
	EditText moneyEdit;
	TextView nextButton;
	private String currentMoney;
	private String rechargeMoney;

	public MyRechargeActivity() {
		super(R.layout.act_my_recharge);
	}

	@Override
	public void getIntentData() {
	}

	/**
	 * 绑定监听器
	 */
	private void bindClick() {
		nextButton.setOnClickListener(this);
	}

	@Override
	public void findIds() {
		super.findIds();
		currentMoneyText = (TextView) $(R.id.tv_current_money);
		moneyEdit = (EditText) $(R.id.et_money);
		nextButton = (TextView) $(R.id.tv_next);
		// The amount watcher is attached as soon as the field is found, before any input can
		// arrive.
		moneyEdit.addTextChangedListener(new MyRechargeAmountWatcher(this));
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("充值");
		bindClick();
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
				// -1 equals RESULT_OK, which passes the confirmed top-up back to the caller.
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
			rechargeMoney = moneyEdit.getText().toString().trim();
			// The upper limit is read from whatever the current-money view shows at tap time, not
			// from a field.
			currentMoney = currentMoneyText.getText().toString().trim();
			if (TextUtils.isEmpty(rechargeMoney)) {
				showToast("请求输入充值金额");
				return;
			}
			// For example "0" or "-5" stop here, while "10" goes on to the limit check.
			if (toDouble(rechargeMoney) <= 0) {
				showToast("充值金额必须大于0");
				return;
			}
			// If the view shows "100", then "100" is accepted and "100.5" is refused.
			if (toDouble(currentMoney) >= toDouble(rechargeMoney)) {
				startActivityForResult(AffirmRechargeActivity.class,
						rechargeMoney, 39);
			} else {
				showToast("充值金额已超过最大金额");
				return;
			}
			break;

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Closes the keyboard on a touch that reaches the activity itself, then passes the event
		// on unchanged.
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
