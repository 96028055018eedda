/*
 * Shows and manages the second upload step, a business licence or a certificate photo depending on
 * the user type. loadCertificate queries the certificate or professional endpoint with item "3".
 * Add, edit and delete replies reload the record, and a show reply keeps its first entry and shows
 * its image. The confirm button closes the screen once a record exists. Camera and album results
 * are routed through onActivityResult to ImageUtil.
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

public class IdentityOppositeActivity extends BaseNetActivity implements View.OnClickListener, View.OnLongClickListener {
    ImageView imageView;
    private View imageLayout;
    private TextView confirmButton;
    CompanyCertificationModel certificateModel;
    String imagePath;
    int lastClickedId = -1;
    Dialog dialog;

    public IdentityOppositeActivity() {
        super(R.layout.act_company_certification);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        // Types 5 and 6 get the licence title, but loadCertificate uses the certificate endpoints
        // for type 6 alone, so type 5 is served by the professional endpoints.
        if (getNowType() == 6 || getNowType() == 5)
            mTitle.setTitle("上传营业执照");
        else
            mTitle.setTitle("上传证书");
        imageLayout = findViewById(R.id.rl_img1);
        imageView = (ImageView) findViewById(R.id.iv_img1);
        confirmButton = (TextView) findViewById(R.id.btn_ok);
    }

    @Override
    public void initViews() {
        imageLayout.setOnClickListener(this);
        imageLayout.setOnLongClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("完成");
        loadCertificate();
    }

    public void loadCertificate() {
        isControl.add(false);
        showDialog();
        // Item "3" selects this step's image, where the front step sends "2".
        if (getNowType() == 6) {
            ProtocolBill.getInstance().showCertificate(this, getNowUser().getUserid(), "3");
        } else {
            ProtocolBill.getInstance().showProfessional(this, getNowUser().getUserid(), "3");
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // Add and edit replies show a message and then reload, so certificateModel and the image
        // follow the server state.
        if ("rq_add_certificate".equals(model.getRequestcode())) {
            showToast(((UserModel) model.getResponse()).getTs());
            loadCertificate();
        } else if ("rq_edit_certificate".equals(model.getRequestcode())) {
            showToast(((String) model.getResponse()));
            loadCertificate();
        } else if ("rq_show_certificate".equals(model.getRequestcode())) {
            ArrayList<CompanyCertificationModel> list = (ArrayList<CompanyCertificationModel>) model.getResponse();
            // An empty list clears certificateModel, so a record that was just deleted no longer
            // counts as present.
            if (list.size() > 0) {
                certificateModel = (list.get(0));
                ImageUtil.loadImage(this, certificateModel.getImage_url(), imageView);
            } else {
                certificateModel = null;
            }
        } else if ("rq_del_certificate".equals(model.getRequestcode())) {
            // The image is cleared first, and the reload then sets certificateModel to null if the
            // server list is now empty.
            imageView.setImageResource(R.color.transparent);
            loadCertificate();
        }// 专业认证 接口
        else if ("rq_add_professional".equals(model.getRequestcode())) {
            showToast(((UserModel) model.getResponse()).getTs());
            loadCertificate();
        } else if ("rq_edit_professional".equals(model.getRequestcode())) {
            showToast(((String) model.getResponse()));
            loadCertificate();
        } else if ("rq_show_professional".equals(model.getRequestcode())) {
            ArrayList<CompanyCertificationModel> list = (ArrayList<CompanyCertificationModel>) model.getResponse();
            if (list.size() > 0) {
                certificateModel = (list.get(0));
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
        // Stored before dispatch for each tap on this activity's listeners.
        lastClickedId = v.getId();
        switch (v.getId()) {
            case R.id.btn_ok:
                // The toast text follows the same type 5 or 6 rule as the title; with an imagePath
                // already set, no toast is shown.
                if (certificateModel == null) {
                    if (imagePath == null) {
                        if (getNowType() == 6 || getNowType() == 5)
                            showToast("请上传营业执照");
                        else
                            showToast("请上传个人证书照片");
                    }
                } else {
                    // Finishes with no next screen, since this is the last step of the flow.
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
                // The delete prompt needs a loaded record; without one, the layout's clickable
                // flag is cleared.
                if (certificateModel != null) {
                    showDeleteDialog();
                } else {
                    imageLayout.setClickable(false);
                }
                break;
        }
        return true;
    }

    public void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
        TextView take_photo = (TextView) view.findViewById(R.id.take_photo);
        TextView select_album = (TextView) view.findViewById(R.id.select_album);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        take_photo.setOnClickListener(new IdentityOppositeTakePhotoListener(this));
        select_album.setOnClickListener(new IdentityOppositeAlbumListener(this));
        dialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, false);
        cancel.setOnClickListener(new IdentityOppositeCancelListener(this));
        dialog.show();
    }

    public void showDeleteDialog() {
        // The confirm button of the prompt is wired to IdentityOppositeDeleteListener.
        DialogUtil.createAlertDialog(this, "删除", "确认删除当前照片", "确定", "取消", new IdentityOppositeDeleteListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 99 || requestCode == 1 || requestCode == 32 || requestCode == 34
                    || requestCode == 35 || requestCode == 37) {
                setResult(RESULT_OK);
            }
            // Passes the result with 720 and 400 to ImageUtil, which reports the picked image to
            // IdentityOppositePicListener.
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, 720, 400, new IdentityOppositePicListener(this));
        }
    }
}
