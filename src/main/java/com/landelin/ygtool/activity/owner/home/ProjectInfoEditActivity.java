/*
 * Edits a decoration project's photo, name and address, then uploads all of them in one request.
 * Starting values come from a string map in the "data" extra. The name and address are replaced by
 * results from ProjectRenameActivity (request 74) and MyAddressActivity (request 11). The photo
 * path is set by SelectPicListener after the photo dialog. Any successful response closes the
 * screen with RESULT_OK. photoView, photoDialog and imagePath are package-visible so that the
 * listener classes can reach them.
 */
package com.landelin.ygtool.activity.owner.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.person.MyAddressActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.Map;

public class ProjectInfoEditActivity extends BaseNetActivity implements
        View.OnClickListener {
    ImageView photoView;
    Dialog photoDialog;
    /**
     * Path of a newly chosen photo; it stays null until SelectPicListener sets it, and it is sent
     * as-is on save.
     */
    String imagePath;
    private TextView nameView;
    private TextView addressView;
    private LinearLayout layout_name;
    private LinearLayout layout_addr;
    private TextView tv_save;
    private String projectName = "";
    /**
     * Id of the chosen address; only this id, not the display text, is sent on save.
     */
    private String addressId;
    /**
     * Map from the "data" extra, read for the keys name, addressId, address, image and project_id.
     */
    private Map<String, String> projectInfo;

    public ProjectInfoEditActivity() {
        super(R.layout.activity_project_info_edit);
    }

    @Override
    public void getIntentData() {
        projectInfo = (Map<String, String>) getIntent().getSerializableExtra(
                "data");
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("装修项目");
        photoView = (ImageView) findViewById(R.id.iv_photo);
        nameView = (TextView) findViewById(R.id.tv_project_name);
        addressView = (TextView) findViewById(R.id.tv_project_address);
        layout_name = (LinearLayout) findViewById(R.id.ll_project_name);
        layout_addr = (LinearLayout) findViewById(R.id.ll_project_address);
        tv_save = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    public void initViews() {
        if (projectInfo != null) {
            projectName = projectInfo.get("name");
            addressId = projectInfo.get("addressId");
            // A missing address leaves the address view untouched.
            if (projectInfo.get("address") != null) {
                addressView.setText(projectInfo.get("address"));
            }
            nameView.setText(projectName);
            ImageUtil.loadImage(this, projectInfo.get("image"),
                    R.drawable.ic_add_pic, photoView);
        }
        photoView.setOnClickListener(this);
        layout_name.setOnClickListener(this);
        layout_addr.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                showPhotoDialog();
                break;
            case R.id.ll_project_name:
                // Sends the current name with request code 74; onActivityResult matches that code
                // and reads the returned "name" extra.
                startActivityForResult(ProjectRenameActivity.class, projectName,
                        74);
                break;
            case R.id.ll_project_address:
                // Request code 11 is matched in onActivityResult, which reads a MyAddressModel
                // from the "data" extra.
                startActivityForResult(MyAddressActivity.class, true,
                        11);
                break;
            case R.id.tv_save:
                isControl.add(false);
                showDialog();
                // Sends the user id, the map's project_id, the current name, the address id and
                // the picked image path together.
                ProtocolBill.getInstance().uploadProjectImage(this,
                        getNowUser().getUserid(), projectInfo.get("project_id"),
                        projectName, addressId, imagePath);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new bottom dialog on each call and stores it in photoDialog, which
     * CancelDialogListener and SelectPicListener close through the activity.
     */
    public void showPhotoDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);

        View photoSelectView = inflater
                .inflate(R.layout.dialog_selecthead, null);
        TextView tv_take_photo = (TextView) photoSelectView
                .findViewById(R.id.take_photo);
        TextView select_album = (TextView) photoSelectView
                .findViewById(R.id.select_album);
        TextView tv_cancel = (TextView) photoSelectView
                .findViewById(R.id.tv_cancel);
        tv_take_photo.setOnClickListener(new ProjectTakePhotoListener(this));
        select_album.setOnClickListener(new ProjectAlbumListener(this));
        photoDialog = DialogUtil.createBottomDialog(this, photoSelectView,
                Gravity.BOTTOM, false);

        tv_cancel.setOnClickListener(new CancelDialogListener(this));
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including cancelled picks.
        if (resultCode == Activity.RESULT_OK) {
            // 图片处理
            ImageUtil.onActivityResult(this, requestCode, resultCode, data,
                    new SelectPicListener(this));
            MyAddressModel model;
            switch (requestCode) {
                case 74:
                    projectName = data.getStringExtra("name");
                    nameView.setText(projectName);
                    break;
                case 11:
                    model = (MyAddressModel) data
                            .getSerializableExtra("data");
                    addressId = model.getId();
                    // The display text joins province, city, district and address with no
                    // separators.
                    addressView.setText(model.getProvince() + model.getCity()
                            + model.getDistrict() + model.getAddress());
                    break;
                default:
                    break;
            }
        }
    }
}
