/*
 * Adds a brand, a name plus a logo image, or edits one when a BrandModel arrives in the "data"
 * extra. Editing prefills the name and logo and adds a delete action to the title bar.
 * AddBrandClickListener handles taps on the logo. showPhotoDialog builds a bottom dialog with
 * camera, album and cancel entries, and picked images return through onActivityResult to
 * ImageUtil. The OK button validates and calls uploadLogo with the brand id, or an empty id for a
 * new brand. Upload and delete successes both show the server message, set RESULT_OK and close.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BrandModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

public class AddBrandActivity extends BaseNetActivity implements View.OnClickListener {

	private TextView brandNameView;
	ImageView logoImage;
	/**
	 * Starts empty, and validateInput rejects an empty path only when adding.
	 */
	String logoPath = "";
	BrandModel brand;

	public AddBrandActivity() {
		super(R.layout.act_add_brand);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		brand = (BrandModel) this.getIntent().getSerializableExtra("data");
	}

	private View okButton;

	@Override

	public void findIds() {
		super.findIds();
		brandNameView = (TextView) findViewById(R.id.et_name);
		logoImage = (ImageView) findViewById(R.id.iv_add_pic);
		okButton = findViewById(R.id.btn_ok);
	}

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		if (brand == null) {
			mTitle.setTitle("添加品牌");
		} else {
			// Seeded from the existing brand, so saving an edit without picking a new image sends
			// the old logo path.
			logoPath = brand.getLogo_path();
			mTitle.setTitle("编辑品牌");
			mTitle.setRightText("删除");
			mTitle.getRightText().setOnClickListener(new AddBrandSubmitListener(this));
			brandNameView.setText(brand.getBrand());
			ImageUtil.loadImage(this, brand.getLogo_path(), logoImage);
		}
		logoImage.setOnClickListener(new AddBrandClickListener(this));
		okButton.setOnClickListener(this);
	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		// Both success branches behave the same way: message, RESULT_OK, finish.
		if ("rq_upload_logo".equals(result.getRequestcode())) {
			showToast((String) result.getResponse());
			setResult(RESULT_OK);
			finish();
		} else if ("rq_delete_logo".equals(result.getRequestcode())) {
			showToast((String) result.getResponse());
			setResult(RESULT_OK);
			finish();
		}

	}

	Dialog photoDialog;

	public void showPhotoDialog() {

		// 底部弹出的拍照/相册选择对话框
		View mQuestionView = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);

		TextView take_photoTv = (TextView) mQuestionView.findViewById(R.id.take_photo);
		TextView select_photoTv = (TextView) mQuestionView.findViewById(R.id.select_album);
		TextView select_cancelTv = (TextView) mQuestionView.findViewById(R.id.tv_cancel);

		take_photoTv.setOnClickListener(new AddBrandPhotoListener(this));
		select_photoTv.setOnClickListener(new AddBrandPhotoClickListener(this));

		// The dialog is stored in a field, and each call replaces it with a new one.
		photoDialog = DialogUtil.createBottomDialog(this, mQuestionView, Gravity.BOTTOM, false);

		select_cancelTv.setOnClickListener(new AddBrandCancelClickListener(this));

		photoDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
		// Results other than RESULT_OK, such as a cancelled camera or picker, are ignored
		// entirely.
		if (resultCode == RESULT_OK) {
			ImageUtil.onActivityResult(this, requestCode, resultCode, imageReturnIntent, new AddBrandImageSelectListener(this));
			// For the listed request codes the activity also marks its own result as RESULT_OK, so
			// the caller sees a change even if the user leaves without pressing OK.
			if (requestCode == 99 || requestCode == 1 || requestCode == 32 || requestCode == 34
					|| requestCode == 35 || requestCode == 37) {
				this.setResult(RESULT_OK);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			if (validateInput()) {
				isControl.add(false);
				showDialog();
				// The name is sent untrimmed. The last argument is the brand id when editing and
				// "" when adding.
				ProtocolBill.getInstance().uploadLogo(this, getNowUser().getUserid(), logoPath, brandNameView.getText().toString(),
						brand == null ? "" : brand.getId());
			}
			break;
		}
	}

	/**
	 * Checks run only when adding, so an edit always passes. The method returns at the first
	 * failure, so only one toast shows.
	 */
	private boolean validateInput() {
		boolean allowed = true;
		if (brand == null) {
			if (brandNameView.getText().toString().isEmpty()) {
				allowed = false;
				showToast("请输入品牌名");
				return allowed;
			}
			if (logoPath.isEmpty()) {
				allowed = false;
				showToast("请选择品牌图片");
				return allowed;
			}
		}
		return allowed;
	}
}
