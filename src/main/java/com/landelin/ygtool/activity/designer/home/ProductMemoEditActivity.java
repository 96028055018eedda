/*
 * Screen for adding or editing a product memo with a title, remarks, a date and one picture.
 * getIntentData fills the fields from the "data" map, and initViews picks add mode when memoId is
 * null and edit mode otherwise. Tapping the photo offers camera or album in a bottom dialog, and
 * onActivityResult hands the picked image to ProductMemoImageListener, which sets imagePath. The
 * commit button sends an add or edit request, and onTaskSuccess closes the screen with RESULT_OK.
 */
package com.landelin.ygtool.activity.designer.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 产品备忘编辑
 */

public class ProductMemoEditActivity extends BaseNetActivity implements
        View.OnClickListener {

    private EditText titleEdit;
    private TextView categoryView, commitView, timeView;
    private EditText remarksEdit;
    ImageView photoView;
    Dialog photoDialog;
    /**
     * Local file of the compressed picture; commit refuses to send while this is empty.
     */
    String imagePath = "";
    private String categoryId = "";
    private String categoryName = "";
    private String title = "";
    private String tip = "";
    private String time = "";
    /**
     * Starts as an empty string but becomes null when the intent map has no "id" key, and null
     * selects add mode.
     */
    private String memoId = "";
    /**
     * Image reference of the existing memo, shown in edit mode.
     */
    String image = "";

    public ProductMemoEditActivity() {
        super(R.layout.activity_product_memo_edit);

    }


    @Override
    public void getIntentData() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Every field is read from one serializable HashMap under the extra "data"; a missing
            // key yields null.
            HashMap data = (HashMap) getIntent().getSerializableExtra("data");
            categoryName = (String) data.get("category_name");
            categoryId = (String) data.get("category_id");
            title = (String) data.get("title");
            tip = (String) data.get("tip");
            time = (String) data.get("time");
            memoId = (String) data.get("id");
            image = (String) data.get("image");
        }
    }

    @Override
    public void findIds() {
        titleEdit = (EditText) findViewById(R.id.et_title);
        categoryView = (TextView) findViewById(R.id.et_classify);
        remarksEdit = (EditText) findViewById(R.id.et_remarks);
        timeView = (TextView) findViewById(R.id.tv_time);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        commitView = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("\u4ea7\u54c1\u5907\u5fd8\u7f16\u8f91");
        photoView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        categoryView.setText(categoryName);
        // Add mode shows today's date; edit mode shows the stored values.
        if (memoId == null) {
            // 当前时间
            String current = transferLongToDate("yyyy/MM/dd", System.currentTimeMillis());
            timeView.setText(current);
        } else {
            titleEdit.setText(title);
            remarksEdit.setText(tip);
            // time holds seconds, so it is multiplied by 1000; for example "1500000000" becomes
            // 1500000000000 ms before formatting.
            String current = transferLongToDate("yyyy/MM/dd", Long.parseLong(time) * 1000);
            timeView.setText(current);
            // A MemoImageLoader runs on its own thread while the image is also loaded into
            // photoView here.
            new Thread(new MemoImageLoader(this)).start();
            ImageUtil.loadImage(ProductMemoEditActivity.this, image, photoView);
        }
    }

    /**
     * 将时间戳转为字符串
     */
    @Override
    protected String transferLongToDate(String dateFormat, Long millSec) {
        // Formats in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only a touch-down that reaches the activity closes the soft keyboard, and only when a
        // focused view still has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The event is still passed on, so hiding the keyboard does not consume it.
        return super.onTouchEvent(event);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {

        // Add and edit successes are handled the same way: toast the server's text, return
        // RESULT_OK to the caller and close.
        if ("red_designer_notes_add".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            setResult(RESULT_OK);
            finish();
        } else if ("red_designer_notes_edit".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Checks run in the order title, remarks, picture, and only the first failure is
                // shown. Title and remarks are not trimmed, so text made only of spaces passes.
                if (titleEdit.getText().toString().isEmpty()) {
                    showToast("\u8bf7\u8f93\u5165\u6807\u9898");
                } else if (remarksEdit.getText().toString().isEmpty()) {
                    showToast("\u8bf7\u8f93\u5165\u5907\u5fd8\u5185\u5bb9");
                } else if (imagePath.isEmpty()) {
                    showToast("\u8bf7\u4e0a\u4f20\u56fe\u7247");
                } else {
                    // Both requests send the raw title, the remarks with every line break removed
                    // (for example "a\nb" becomes "ab"), and the local imagePath.
                    isControl.add(false);
                    showDialog();
                    // A null memoId means add; any other value, including an empty string, edits
                    // the memo with that id.
                    if (memoId == null) {
                        ProtocolBill.getInstance().addDesignerNotes(this, getNowUser().getUserid(), categoryId,
                                titleEdit.getText().toString(), remarksEdit.getText().toString().replace("\n", ""), imagePath);
                    } else {
                        ProtocolBill.getInstance().editDesignerNotes(this, memoId, getNowUser().getUserid(), categoryId,
                                titleEdit.getText().toString(), remarksEdit.getText().toString().replace("\n", ""), imagePath);
                    }
                }
                break;
            case R.id.iv_photo:
                // A new bottom dialog is built on every tap and stored in photoDialog; the three
                // option listeners are given only the activity.
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
                TextView takephoto = (TextView) view.findViewById(R.id.take_photo);
                TextView album = (TextView) view.findViewById(R.id.select_album);
                TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
                takephoto.setOnClickListener(new TakePhotoClickListener(this));
                album.setOnClickListener(new AlbumPickClickListener(this));
                photoDialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, false);
                cancel.setOnClickListener(new CancelClickListener(this));
                photoDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Cancelled or failed results are ignored; successful ones go to ImageUtil with a
        // ProductMemoImageListener as the callback.
        if (resultCode == RESULT_OK) {
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, new ProductMemoImageListener(this));
        }
    }
}
