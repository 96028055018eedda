/*
 * Edits the company introduction. The text is prefilled from the CompanyInfoModel passed as
 * "data". Confirming sends addCompany: with no row, only the user id, "1", the introduction and
 * "0" are filled. With a row, all stored fields are copied and the new text is placed in the
 * introduction slot. On success the text is saved on the current user, and the screen finishes
 * with RESULT_OK, which makes the company home page reload.
 */
package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CompanyInfoModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 公司简介
 */
public class CompanyProfileActivity extends BaseNetActivity implements
		OnClickListener {

	private EditText introduceEdit;
	private CompanyInfoModel companyInfo;
	private View okButton;

	public CompanyProfileActivity() {
		super(R.layout.act_company_profile);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		companyInfo = (CompanyInfoModel) getIntent().getSerializableExtra(
				"data");
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("公司简介");

		introduceEdit = (EditText) findViewById(R.id.et_content);
		okButton = findViewById(R.id.tv_ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		// The cursor is placed at the end of the prefilled text, so typing continues it instead of
		// starting at position 0.
		if (companyInfo.getRow() != null) {
			introduceEdit.setText(companyInfo.getRow().getIntroduce());
			Editable text = introduceEdit.getText();
			Selection.setSelection(text, text.length());
		}
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		if ("rq_add_company".equals(baseModel.getRequestcode())) {
			// The progress dialog is closed before finishing, because finish() follows in the same
			// branch.
			dissDialog();
			showToast((String) baseModel.getResponse());
			UserModel user = getNowUser();
			// The cached user gets the same introduction that was just sent, so it matches the
			// server without another fetch.
			user.setIntroduce(introduceEdit.getText().toString());
			setNowUser(user);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			// With no row there is nothing to compare against, so any text, even an empty one, is
			// sent as a new company record.
			if (companyInfo.getRow() == null) {
				isControl.add(false);
				showDialog();
				ProtocolBill.getInstance().addCompany(this,
						getNowUser().getUserid(), "1", "", "", "", "",
						introduceEdit.getText().toString(), "", "", "", "", "", "", "",
						"0", "");
			} else if (introduceEdit.getText().toString()
					.equals(companyInfo.getRow().getIntroduce())) {
				showToast("您还未修改");
			} else {
				isControl.add(false);
				showDialog();
				ProtocolBill.getInstance().addCompany(this,
						getNowUser().getUserid(), "1", companyInfo.getRow()
								.getName(), "", companyInfo.getRow().getAddress(),
						companyInfo.getRow().getMobile(),
						introduceEdit.getText().toString(), "",
						companyInfo.getRow().getCorporation(),
						companyInfo.getRow().getProvince_id(),
						companyInfo.getRow().getCity_id(),
						companyInfo.getRow().getDistrict_id(),
						companyInfo.getRow().getZipcode(),
						companyInfo.getRow().getCategory_id(),
						companyInfo.getRow().getIs_softdecor(),
						companyInfo.getTags());
				break;
			}
			break;
		default:
			break;
		}
	}

}
