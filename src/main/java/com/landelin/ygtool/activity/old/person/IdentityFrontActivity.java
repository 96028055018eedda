/*
 * Shows and manages the front photo of an identity document, the first of two upload steps.
 * loadCertificate queries one of two endpoints, chosen by the user type, with item "2". Each add,
 * edit or delete reply triggers a new load, and a show reply stores the first record and shows its
 * image. The confirm button moves on to IdentityOppositeActivity once a record exists. Photo
 * capture and album picks return through onActivityResult to ImageUtil.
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

public class IdentityFrontActivity extends BaseNetActivity implements View.OnClickListener, View.OnLongClickListener {
    ImageView imageView;
    private View imageLayout;
    private TextView confirmButton;
    /**
     * Non-null once a show reply has returned at least one record; confirm and long-press decide
     * their behavior by it.
     */
    CompanyCertificationModel certificateModel;
    String imagePath;
    /**
     * Records the id of the last tapped view before dispatch.
     */
    int lastClickedId = -1;
    Dialog dialog;

    public IdentityFrontActivity() {
        super(R.layout.act_company_certification);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("身份证正面照");
        imageLayout = findViewById(R.id.rl_img1);
        imageView = (ImageView) findViewById(R.id.iv_img1);
        confirmButton = (TextView) findViewById(R.id.btn_ok);
    }

    @Override
    public void initViews() {
        imageLayout.setOnClickListener(this);
        imageLayout.setOnLongClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("下一步");
        loadCertificate();
    }

    public void loadCertificate() {
        isControl.add(false);
        showDialog();
        // User type 6 uses the certificate endpoints and every other type uses the professional
        // ones; both replies are handled below.
        if (getNowType() == 6) {
            ProtocolBill.getInstance().showCertificate(this, getNowUser().getUserid(), "2");
        } else {
            ProtocolBill.getInstance().showProfessional(this, getNowUser().getUserid(), "2");
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_add_certificate".equals(model.getRequestcode())) {
            showToast(((UserModel) model.getResponse()).getTs());
            loadCertificate();
        } else if ("rq_edit_certificate".equals(model.getRequestcode())) {
            showToast(((String) model.getResponse()));
            loadCertificate();
        } else if ("rq_show_certificate".equals(model.getRequestcode())) {
            ArrayList<CompanyCertificationModel> list = (ArrayList<CompanyCertificationModel>) model.getResponse();
            // An empty list clears certificateModel, including after a delete.
            if (list.size() > 0) {
                certificateModel = list.get(0);
                ImageUtil.loadImage(this, certificateModel.getImage_url(), imageView);
            } else {
                certificateModel = null;
            }
        } else if ("rq_del_certificate".equals(model.getRequestcode())) {
            // Blanks the image right away, and the reload that follows decides whether a record is
            // still present.
            imageView.setImageResource(R.color.transparent);
            loadCertificate();
            // 专业认证 接口
        } else if ("rq_add_professional".equals(model.getRequestcode())) {
            showToast(((UserModel) model.getResponse()).getTs());
            loadCertificate();
        } else if ("rq_edit_professional".equals(model.getRequestcode())) {
            showToast(((String) model.getResponse()));
            loadCertificate();
        } else if ("rq_show_professional".equals(model.getRequestcode())) {
            ArrayList<CompanyCertificationModel> list = (ArrayList<CompanyCertificationModel>) model.getResponse();
            if (list.size() > 0) {
                certificateModel = list.get(0);
                ImageUtil.loadImage(this, certificateModel.getImage_url(), imageView);
            } else {
                certificateModel = null;
            }
        } else if ("rq_del_professional".equals(model.getRequestcode())) {
            imageView.setImageResource(R.color.transparent);
            loadCertificate();
        }
    }

    @Override
    public void onClick(View v) {
        lastClickedId = v.getId();
        switch (v.getId()) {
            case R.id.btn_ok:
                // With no record and no imagePath a toast asks for the photo; with no record but
                // an imagePath set, the tap does nothing.
                if (certificateModel == null) {
                    if (imagePath == null) {
                        showToast("请上传身份证正面照片");
                    }
                } else {
                    // Opens the back-side step and closes this one, so Back from the next screen
                    // does not return here.
                    startActivity(IdentityOppositeActivity.class);
                    finish();
                }
                break;
            case R.id.rl_img1:
                showPhotoDialog();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_img1:
                // Deleting is offered only when a record is loaded; otherwise the layout's
                // clickable flag is cleared.
                if (certificateModel != null) {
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
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
        TextView take_photo = (TextView) view.findViewById(R.id.take_photo);
        TextView select_album = (TextView) view.findViewById(R.id.select_album);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        take_photo.setOnClickListener(new IdentityFrontTakePhotoListener(this));
        select_album.setOnClickListener(new IdentityFrontAlbumListener(this));
        // Kept in the dialog field so the take-photo, album and cancel listeners can reach the
        // same dialog.
        dialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, false);
        cancel.setOnClickListener(new IdentityFrontCancelListener(this));
        dialog.show();
    }

    public void showDeleteDialog() {
        DialogUtil.createAlertDialog(this, "删除", "确认删除当前照片", "确定", "取消", new IdentityFrontConfirmListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely.
        if (resultCode == RESULT_OK) {
            // These request codes also mark this activity's own result as RESULT_OK for its
            // caller.
            if (requestCode == 99 || requestCode == 1 || requestCode == 32 || requestCode == 34
                    || requestCode == 35 || requestCode == 37) {
                setResult(RESULT_OK);
            }
            // Every RESULT_OK result goes to ImageUtil with 720 and 400, which reports the picked
            // image to IdentityFrontSelectImageListener.
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, 720, 400, new IdentityFrontSelectImageListener(this));
        }
    }
}
