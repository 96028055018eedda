/*
 * Adds or edits one contact. The WorkAddressModel passed as "data" sets the mode, and its fields
 * fill the form when editing. Tapping the title bar's save text sends the trimmed name and phone,
 * with the model's id, user id, type and image, through addAddressList. The add_address_list
 * response sets RESULT_OK and closes the screen. Tapping the avatar opens a bottom dialog whose
 * listeners handle taking a photo or picking from the album, and their results return through
 * onActivityResult to ImageUtil.
 */
package com.landelin.ygtool.activity.all;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.WorkAddressModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 添加通讯录界面
 */
public class EditAddressListActivity extends BaseNetActivity implements View.OnClickListener {
    private EditText nameInput;
    private EditText phoneInput;
    private CommonTitleBar titleBar;
    ImageView avatarView;

    WorkAddressModel address;
    private String operationType;
    public EditAddressListActivity() {
        super(R.layout.activity_edit_address_list);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The extra must be non-null even when adding, because initViews and the save request read
        // its fields.
        address= (WorkAddressModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        avatarView = (ImageView) findViewById(R.id.iv_photo);
        nameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
    }

    @Override
    public void initViews() {
        titleBar = new CommonTitleBar(this);
        titleBar.setTitle("联系人信息");
        titleBar.setRightText("保存");
        titleBar.getRightText().setVisibility(View.VISIBLE);
        // A model with no name counts as new and sends operation type "1". Any named model is an
        // edit, sent as "2", with its image, name and phone shown.
        if (address.getName() == null) {
            operationType = "1";
        } else {
            operationType = "2";
            ImageUtil.loadImage(this,address.getImage(),avatarView);
            nameInput.setText(address.getName());
            phoneInput.setText(address.getTelephone());

        }
        titleBar.getRightText().setOnClickListener(this);
        avatarView.setOnClickListener(this);

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("add_address_list".equals(result.getRequestcode())) {
            setResult(Activity.RESULT_OK);
            this.finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                String name = nameInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                // Both fields are checked after trimming, so input of only spaces is rejected with
                // a toast and no request is sent.
                if (name.isEmpty() || phone.isEmpty()) {
                    ToastUtil.showToast(this, "请填写联系人信息");
                    return;
                } else {
                    isControl.add(false);
                    showDialog();
                    // The image sent is whatever address.getImage() holds when save is tapped.
                    ProtocolBill.getInstance().addAddressList(this, operationType, address.getId(), address.getUser_id(), address.getType(),
                            name, phone, address.getImage());
                }

                break;
            case R.id.iv_photo:
                showPhotoDialog();
                break;
        }

    }


    Dialog photoDialog;

    public void showPhotoDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
        TextView takePhotoView = (TextView) dialogView.findViewById(R.id.take_photo);
        TextView selectAlbumView = (TextView) dialogView.findViewById(R.id.select_album);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        takePhotoView.setOnClickListener(new TakePhotoClickListener(this));
        selectAlbumView.setOnClickListener(new SelectAlbumClickListener(this));
        photoDialog = DialogUtil.createBottomDialog(this, dialogView, Gravity.BOTTOM, false);
        cancelView.setOnClickListener(new CancelDialogClickListener(this));
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped. Every OK result, whatever its request code,
        // goes to ImageUtil with a SelectImageListenerImpl bound to this activity.
        if (resultCode == Activity.RESULT_OK)
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, new SelectImageListenerImpl(this));
    }
}
