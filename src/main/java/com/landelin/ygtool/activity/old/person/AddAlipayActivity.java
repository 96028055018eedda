/*
 * Collects an Alipay account, its holder name and an SMS verification code, then binds the account
 * as a deposit method for the current user. Both buttons go through checkAndProceed, which reads
 * every field into member strings before validating them. The code button starts a 60-second
 * countdown and requests a message to the logged-in username, while Next also requires the code
 * and calls submitBinding. Server replies return through onTaskSuccess, keyed by request code, and
 * a successful bind returns RESULT_OK to the caller and closes the screen.
 */
package com.landelin.ygtool.activity.old.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class AddAlipayActivity extends BaseNetActivity implements View.OnClickListener {

	EditText alipayAccountInput, accountNameInput, verificCodeInput;
	TextView getCodeView, nextView;
	private String alipayAccount, accountHolder, verificCode;
	private String username;
	private String intentData;


	public AddAlipayActivity() {
		super(R.layout.act_add_alipay);
	}

	@Override
	public void getIntentData() {
		intentData=(String) this.getIntent().getSerializableExtra("data");
	}

	private void setClickListeners() {
		getCodeView.setOnClickListener(this);
		nextView.setOnClickListener(this);
	}

	@Override
	public void findIds() {
		super.findIds();
		alipayAccountInput = (EditText) $(R.id.et_account_alipay);
		accountNameInput = (EditText) $(R.id.et_account_name);
		verificCodeInput = (EditText) $(R.id.et_verific_code);
		getCodeView = (TextView) $(R.id.tv_get_verific_code);
		nextView = (TextView) $(R.id.tv_next);
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("添加支付宝");
		setClickListeners();
	}

	@Override
	public void initViews() {

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both buttons share one validation path, and the flag decides whether it ends in a code
		// request or in submission.
		case R.id.tv_next:
			checkAndProceed(false);
			break;
		case R.id.tv_get_verific_code:
			checkAndProceed(true);
			break;
		}
	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		switch (result.getRequestcode()) {
		case "rq_send_message":
			showToast((String) result.getResponse());
			break;
		case "rq_bind_deposit_way":
			showToast(((UserModel) result.getResponse()).getTs());
			// Disabling Next stops further taps from reaching checkAndProceed while the activity
			// finishes.
			nextView.setClickable(false);
			this.setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	private void submitBinding() {
		isControl.add(false);
		showDialog();
		// Relies on the trimmed values stored by the last checkAndProceed call, so it runs only
		// after validation has filled them. This screen sends "1" where AddBankCardActivity sends
		// "2", and leaves the trailing bank arguments empty.
		ProtocolBill.getInstance().bindDepositWay(this, getNowUser().getUserid(), username, "1", verificCode, alipayAccount, accountHolder, "",
				"", "");
	}

	/**
	 * validateOnly is true for the code button. The fields are checked and a code is requested,
	 * but the verification code itself is not checked then. Checks stop at the first failing
	 * field, so only one message shows.
	 */
	private void checkAndProceed(boolean validateOnly) {
		username=getNowUser().getUsername().trim();
		alipayAccount = alipayAccountInput.getText().toString().trim();
		accountHolder = accountNameInput.getText().toString().trim();
		verificCode = verificCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(alipayAccount)) {
			showToast("请输入正确的支付宝账号");
		} else if (TextUtils.isEmpty(username)&&!ValidationUtil.isValidPhone(username)) {
			showDialog("登录账号错误");
		} else if (TextUtils.isEmpty(accountHolder)) {
			showToast("请输入账户姓名");
		} else {
			if (validateOnly) {
				// 60 * 1000 ms in total with 1000 ms ticks gives a 60-second countdown on the code
				// button.
				timeCountDown(60 * 1000, 1000, getCodeView);
				Map<String, String> params = new HashMap<String, String>();
				params.put("recnum", username);
				// The recipient goes as JSON, so a username u becomes {"recnum":"u"}.
				sendVerificMsg("6", mGson.toJson(params));
			} else {
				if (TextUtils.isEmpty(verificCode)) {
					showToast("请输入验证码");
				} else {
					submitBinding();
				}
			}
		}
	}

}
