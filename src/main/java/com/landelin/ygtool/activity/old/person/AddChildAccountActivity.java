/*
 * Adds a sub-account, or edits one when a ChildUserModel is passed as "data", prefilling the name
 * and both password fields. The title bar's right text triggers AddChildAccountSubmitListener,
 * which is given this activity. An "rq_account_child_add" success shows the server message, sets
 * RESULT_OK and closes the screen. Touches that reach the activity itself also dismiss the soft
 * keyboard.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ChildUserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

public class AddChildAccountActivity extends BaseNetActivity {

	TextView nameView, passwordView, passwordReView;
	ChildUserModel childUser;

	public AddChildAccountActivity() {
		super(R.layout.act_add_child_account);
	}

	@Override
	public void getIntentData() {
		childUser = (ChildUserModel) this.getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		super.findIds();
		nameView = (TextView) findViewById(R.id.et_name);
		passwordView = (TextView) findViewById(R.id.et_password);
		passwordReView = (TextView) findViewById(R.id.et_password_re);
	}

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		// With no model the screen is in add mode. Otherwise it is in edit mode, and the fields
		// take the model's stored values.
		if (childUser == null) {
			mTitle.setTitle("子帐号添加");
			mTitle.setRightText("添加");
		} else {
			mTitle.setTitle("子帐号编辑");
			mTitle.setRightText("完成");
			nameView.setText(childUser.getName());
			passwordView.setText(childUser.getPassword());
			passwordReView.setText(childUser.getPassword_re());
		}
		mTitle.getRightText().setOnClickListener(new AddChildAccountSubmitListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Activity.onTouchEvent receives only touches that no view consumed. The keyboard is
		// hidden only on ACTION_DOWN, and only when a focused view holds a window token, and the
		// event still goes on to super.
		if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_account_child_add".equals(result.getRequestcode())) {
			showToast((String) result.getResponse());
			isControl.add(false);
			this.setResult(RESULT_OK);
			finish();
		}
	}
}
