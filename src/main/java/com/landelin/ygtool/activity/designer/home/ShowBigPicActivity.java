/*
 * Full-screen pager over a list of photos, with a page counter and a details dialog for editing a
 * photo's title and category. getIntentData takes the photos, the start position and the current
 * category from the "data" map. initViews builds the pager from the photo image URLs and requests
 * the category list, which onTaskSuccess stores. The details dialog, opened from the title bar,
 * fills its spinner from those categories, and its confirm listener sends the edit and updates
 * photos in place.
 */
package com.landelin.ygtool.activity.designer.home;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.PhotosListModel;
import com.landelin.ygtool.model.qualityline.PhotoAlbunModel;
import com.landelin.ygtool.sdk.album.adapter.ViewPicPageAdapter;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.photozoom.ViewPagerFixed;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看大图
 */

public class ShowBigPicActivity extends BaseNetActivity {

    /**
     * Shows the 1-based current page; ShowBigPicPageChangeListener updates it.
     */
    TextView currentPageView;
    private TextView sumView;
    private int position;
    ViewPagerFixed viewPager;
    private ProgressBar progressBar;
    private HashMap intentData;
    ArrayList<PhotosListModel> photos;
    /**
     * Null until the category response arrives.
     */
    ArrayList<PhotoAlbunModel> categories;
    private ArrayList<String> imageUrls;
    private ArrayAdapter<String> spinnerAdapter;
    private ViewPicPageAdapter pageAdapter;
    /**
     * Category chosen for the photo; it starts from the intent's "category" value and is changed
     * by the spinner.
     */
    String selectedCategoryId;
    /**
     * Kept between dialogs and never reset, so when no category matches, the index from an earlier
     * match, or 0, is used.
     */
    private int selectedCategoryIndex;

    public ShowBigPicActivity() {
        super(R.layout.activity_show_big_pic);
    }

    @Override
    public void getIntentData() {
        intentData = (HashMap) getIntent().getSerializableExtra("data");
        photos = (ArrayList<PhotosListModel>) intentData.get("data");
        // position is 0-based; for example 2 opens the third photo and shows "3".
        position = (int) intentData.get("position");
        selectedCategoryId = (String) intentData.get("category");
    }

    @Override
    public void findIds() {
        super.findIds();
        currentPageView = (TextView) findViewById(R.id.tv_current);
        sumView = (TextView) findViewById(R.id.tv_sum);
        viewPager = (ViewPagerFixed) findViewById(R.id.vp_photo);
        progressBar = (ProgressBar) findViewById(R.id.pb);
    }

    @Override
    public void initViews() {
        CommonTitleBar titleBar = new CommonTitleBar(this);
        titleBar.setTitle("\u67e5\u770b");
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.setRightText("\u8be6\u60c5");
        sumView.setText("" + photos.size());
        currentPageView.setText("" + (position + 1));
        imageUrls = new ArrayList<>();
        // The URLs follow the order of photos, so a pager index is also an index into photos.
        for (int i = 0; i < photos.size(); i++) {
            imageUrls.add(photos.get(i).getImage());
        }
        pageAdapter = new ViewPicPageAdapter(ShowBigPicActivity.this, imageUrls, progressBar);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(position);
        titleBar.getRightText().setOnClickListener(new ShowBigPicClickListener(this));
        viewPager.addOnPageChangeListener(new ShowBigPicPageChangeListener(this));
        loadCategories();
    }

    private void loadCategories() {
        // No showDialog call comes before this request; the response is handled in onTaskSuccess.
        ProtocolBill.getInstance().showMaterialCategories(this, getNowUser().getOwner_id());
    }

    @SuppressLint("InflateParams")
    final void showPhotoDetailsDialog(final int index, final PhotosListModel photoModel) {
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_details, null);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        Spinner spinner = (Spinner) view.findViewById(R.id.sp_category);
        TextView timeText = (TextView) view.findViewById(R.id.tv_time);
        titleText.setText(photoModel.getTitle());
        ArrayList<String> list = new ArrayList<>();
        // If the dialog opens before categories arrive, the spinner is empty.
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                list.add(categories.get(i).getName());
                // The match compares against selectedCategoryId, which an earlier dialog's spinner
                // may already have changed.
                if (categories.get(i).getId().equals(selectedCategoryId)) {
                    selectedCategoryIndex = i;
                }
            }
        }
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(selectedCategoryIndex, true);
        spinner.setOnItemSelectedListener(new PhotoCategorySelectionListener(this));
        // addtime is in seconds; formatTime converts it and may return null.
        timeText.setText(formatTime(photoModel.getAddtime()));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u56fe\u7247\u8be6\u60c5").setPositiveButton("\u786e\u5b9a", new PhotoDetailsConfirmListener(this, titleText, photoModel, index))
                .setNegativeButton("\u53d6\u6d88", null).setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        //设置window背景
        WindowManager.LayoutParams params = window.getAttributes();
        // The alpha makes the whole dialog window 60% opaque.
        params.alpha = 0.6f;
        window.setAttributes(params);
        dialog.show();

    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("user_material_category".equals(baseModel.getRequestcode())) {
            categories = (ArrayList<PhotoAlbunModel>) baseModel.getResponse();
        }
    }

    /**
     * 将10位(秒级)时间戳转化成yyyy/MM/dd
     *
     * @param time 秒级时间戳
     * @return 格式化后的日期，失败时为 null
     */
    public static String formatTime(long time) {
        String timeStr = null;
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            // Appending three zeros multiplies by 1000 as text: 1500000000 becomes
            // "1500000000000".
            String msLong = time + "000";
            // Values above about 9.2e15 seconds overflow when parsed; the exception is caught and
            // null is returned.
            Long millisecond = Long.parseLong(msLong);
            timeStr = format.format(millisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeStr;
    }
}
