/*
 * Edits or creates one sample: picture, room type, style and material, saved through saveTemplet.
 * A SampleModel from the "data" extra pre-fills the form and supplies its id; without one, an
 * empty id is sent. roomId and imageUrl are package-level fields that validateInput requires
 * before saving, and the dialog, room-type and image-pick helper listeners are all given this
 * activity. A picked image comes back through onActivityResult and ImageUtil. Once the
 * "rq_templet_operate" reply arrives, the screen returns RESULT_OK and closes.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.landelin.ygtool.model.SampleModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 样板编辑
 * <p/>
 * YGTool
 */
public class SampleEditActivity extends BaseNetActivity implements View.OnClickListener {

    private View okButton;
    private SampleModel sample;
    private View roomTypeLayout;
    private View styleLayout;
    private View materialLayout;
    private TextView styleText;
    private TextView materialText;

    public SampleEditActivity() {
        super(R.layout.act_model_edit);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        sample = (SampleModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("样板展示");


        headImage = (ImageView) findViewById(R.id.iv_head);

        roomTypeLayout = findViewById(R.id.ll_room_type);
        roomTypeText = (TextView) findViewById(R.id.tv_room_type);

        styleLayout = findViewById(R.id.ll_style);
        styleText = (TextView) findViewById(R.id.et_style);

        materialLayout = findViewById(R.id.ll_material);
        materialText = (TextView) findViewById(R.id.et_material);

        okButton = findViewById(R.id.btn_ok);
    }

    ImageView headImage;
    TextView roomTypeText;


    @Override
    public void initViews() {
        if (sample != null) {
            ImageUtil.loadImage(this, sample.getImage(), headImage);
            // room_id is a 1-based number stored as a string: "3" selects roomTypes[2], 厨房.
            roomTypeText.setText(roomTypes[Integer.parseInt(sample.getRoom_id()) - 1]);
            styleText.setText(sample.getStyle());
            materialText.setText(sample.getMaterial());
            // The existing room id and image are kept, so an unchanged sample is saved with its
            // current values.
            roomId = sample.getRoom_id();
            imageUrl = sample.getImage();
        }
        headImage.setOnClickListener(this);


        okButton.setOnClickListener(this);
        roomTypeLayout.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_ok:

                // validateInput shows its own toast on failure. Style and material are not checked
                // and are sent exactly as typed.
                if (validateInput()) {
                    if (imageUrl != null) {
                        isControl.add(false);
                        showDialog();
                        ProtocolBill.getInstance().saveTemplet(this, getNowUser().getUserid(),
                                sample == null ? "" : sample.getId(), roomId, styleText.getText().toString(),
                                materialText.getText().toString(), imageUrl);
                    } else {
                        showToast("请先选择要上传的样板图片");
                    }
                }
                break;
            case R.id.iv_head:
                showHeadDialog();
                break;
            case R.id.ll_room_type:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择房间类型");
                // Items are shown in roomTypes order, the same array that initViews indexes with
                // room_id minus one.
                builder.setItems(roomTypes, new SampleTypeDialogListener(this));
                builder.show();
                break;

        }
    }

    String roomId;

    /**
     * Order matters: position i corresponds to room id i + 1 as initViews reads it.
     */
    String[] roomTypes = {"客厅", "储物间", "餐厅", "厨房", "卫生间",
            "阳台", "主卧室", "次卧室"};

    /**
     * 验证输入，判断是否可以上传
     */
    private boolean validateInput() {
        // The image is checked before the room type, so when both are missing only the image toast
        // appears.
        if (imageUrl == null) {
            showToast("请先选择要上传的样板图片");
            return false;
        }
        if (roomId == null) {
            showToast("请先选择房间类型");
            return false;
        }
        return true;
    }

    /**
     * Held in a field rather than a local and replaced on each showHeadDialog call.
     */
    Dialog headDialog;
    String imageUrl;

    public void showHeadDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
        TextView takephoto = (TextView) view.findViewById(R.id.take_photo);
        TextView album = (TextView) view.findViewById(R.id.select_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        takephoto.setOnClickListener(new SamplePhotoClickListener(this));
        album.setOnClickListener(new SampleAlbumClickListener(this));
        headDialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, false);
        tv_cancel.setOnClickListener(new SampleCancelClickListener(this));
        headDialog.show();
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_templet_operate".equals(model.getRequestcode())) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only successful results are forwarded. ImageUtil receives the request code and
            // reports the picked image through SampleImageSelectListener.
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, 720, 400, new SampleImageSelectListener(this));
        }
    }

}
