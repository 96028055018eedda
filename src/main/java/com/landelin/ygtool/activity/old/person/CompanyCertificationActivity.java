/*
 * Lets the user view, upload, replace or delete a single identity photo, then move on to
 * IdentityFrontActivity. The user type sets the title: types 5 and 6 get the legal-representative
 * wording. It also picks the server calls: type 6 uses the certificate calls and every other type
 * uses the professional ones. Each add, edit or delete reply calls loadCertificate again, and the
 * show reply stores the first returned record in certificationModel and displays its image. Photo
 * picking runs through a bottom dialog and onActivityResult, which hands the result to ImageUtil.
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
import com.landelin.ygtool.model.CompanyCertificationModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

public class CompanyCertificationActivity extends BaseNetActivity implements
		View.OnClickListener, View.OnLongClickListener {
	private View imageLayout;
	ImageView photoImage;
	private TextView okButton;
	Dialog dialog;
	String imagePath;
	CompanyCertificationModel certificationModel;
	/**
	 * Id of the last clicked view, recorded on every click.
	 */
	int clickedId = -1;

	public CompanyCertificationActivity() {
		super(R.layout.act_company_certification);
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		if (getNowType() != 6
				&& getNowType() != 5) {
			mTitle.setTitle("正面自拍照片");
		} else {
			mTitle.setTitle("法人代表照片");
		}
		imageLayout = findViewById(R.id.rl_img1);
		photoImage = (ImageView) findViewById(R.id.iv_img1);
		okButton = (TextView) findViewById(R.id.btn_ok);
	}

	@Override
	public void initViews() {
		imageLayout.setOnClickListener(this);
		imageLayout.setOnLongClickListener(this);
		okButton.setOnClickListener(this);
		okButton.setText("下一步");
		loadCertificate();
	}

	private void loadCertificate() {
		isControl.add(false);
		showDialog();
		if (getNowType() == 6) {
			ProtocolBill.getInstance().showCertificate(this,
					getNowUser().getUserid(), "1");
		} else {
			ProtocolBill.getInstance().showProfessional(this,
					getNowUser().getUserid(), "1");
		}
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		if ("rq_add_certificate"
				.equals(model.getRequestcode())
				|| "rq_add_professional"
						.equals(model.getRequestcode())) {
			// 新增
			showToast(((UserModel) model.getResponse()).getTs());
			loadCertificate();
		} else if ("rq_edit_certificate"
				.equals(model.getRequestcode())
				|| "rq_edit_professional".equals(model
						.getRequestcode())) {
			// 修改
			showToast((String) model.getResponse());
			loadCertificate();
		} else if ("rq_show_certificate"
				.equals(model.getRequestcode())
				|| "rq_show_professional"
						.equals(model.getRequestcode())) {
			// 展示
			ArrayList<CompanyCertificationModel> list = (ArrayList<CompanyCertificationModel>) model
					.getResponse();
			// An empty list leaves certificationModel as it was. After a delete it was set to null
			// first, so the photo stays cleared.
			if (list.size() > 0) {
				certificationModel = list.get(0);
				ImageUtil.loadImage(this, certificationModel.getImage_url(),
						photoImage);
			}
		} else if ("rq_del_certificate"
				.equals(model.getRequestcode())
				|| "rq_del_professional".equals(model
						.getRequestcode())) {
			// 删除
			certificationModel = null;
			photoImage.setImageResource(R.color.transparent);
			loadCertificate();
		}
	}

	@Override
	public void onClick(View v) {
		clickedId = v.getId();
		switch (v.getId()) {

		case R.id.rl_img1:
			showPhotoDialog();
			break;

		case R.id.btn_ok:
			// Moving on requires a record loaded from the server. With no record and no picked
			// image, a toast names the missing photo; with a picked image but no record, the tap
			// does nothing.
			if (certificationModel != null) {
				// 跳下一步
				startActivity(IdentityFrontActivity.class);
				finish();
				
			} else {
				if (imagePath == null) {
					if (getNowType() != 6
							&& getNowType() != 5) {
						showToast("请上传正面自拍照片");
					} else {
						showToast("请上传法人代表照片");
					}
				}
			}
			break;

		}
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press on the photo asks for deletion only when a record exists.
		switch (v.getId()) {
		case R.id.rl_img1:
			if (certificationModel != null) {
				showDeleteDialog();
			} else {
				imageLayout.setClickable(false);
			}
			break;
		}
		// Returns true, so the long press is reported as consumed.
		return true;
	}

	public void showPhotoDialog() {
		// Builds a bottom dialog with take-photo, album and cancel options, each handled by its
		// own listener. The dialog is kept in the field and replaced on every call.
		View dialog_view = LayoutInflater.from(this).inflate(
				R.layout.dialog_selecthead, null);
		TextView caTextView = (TextView) dialog_view
				.findViewById(R.id.take_photo);
		TextView salbum = (TextView) dialog_view
				.findViewById(R.id.select_album);
		TextView noTextView = (TextView) dialog_view
				.findViewById(R.id.tv_cancel);
		caTextView.setOnClickListener(new CompanyCertificationTakePhotoListener(
				this));
		salbum.setOnClickListener(new CompanyCertificationAlbumListener(this));
		dialog = DialogUtil.createBottomDialog(this, dialog_view,
				Gravity.BOTTOM, false);
		noTextView.setOnClickListener(new CompanyCertificationCancelListener(
				this));
		dialog.show();
	}

	public void showDeleteDialog() {
		// The confirm choice is handled by CompanyCertificationConfirmListener.
		DialogUtil
				.createAlertDialog(this, "删除", "确认删除当前照片", "确定", "取消",
						new CompanyCertificationConfirmListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. For the listed request codes the activity also
		// reports RESULT_OK to its caller. Every successful result then goes to ImageUtil with
		// 720, 400 and CompanyCertificationSelectImageListener as the receiver.
		if (resultCode == RESULT_OK) {
			if (requestCode == 99
					|| requestCode == 1
					|| requestCode == 32
					|| requestCode == 34
					|| requestCode == 35
					|| requestCode == 37) {
				setResult(RESULT_OK);
			}
			ImageUtil.onActivityResult(this, requestCode, resultCode, data,
					720, 400, new CompanyCertificationSelectImageListener(this));
		}
	}
}
