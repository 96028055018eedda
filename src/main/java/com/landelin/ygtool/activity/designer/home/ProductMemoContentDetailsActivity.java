/*
 * Pages full-screen through the memo list received from ProductMemoDetailsActivity, starting at
 * the tapped position. The header shows "n/total", the title, the upload date and the tip for the
 * memo at position. Edit opens ProductMemoEditActivity with request code 8, and a RESULT_OK answer
 * re-fetches the current memo and swaps it into the shared list in place. The result is set to
 * RESULT_OK up front, so the list screen's request 7 handler reloads whenever this screen closes.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.BigPictureAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ProductMemoDetailsModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.photozoom.ViewPagerFixed;
import com.landelin.ygtool.util.StatusBarUtil;
import com.landelin.ygtool.widgets.ImageCountView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProductMemoContentDetailsActivity extends BaseNetActivity implements View.OnClickListener {
    private ViewPagerFixed photoPager;
    View titleLayout;
    View contentLayout;
    private ImageView backButton;
    private TextView titleText;
    private TextView rightText;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    /**
     * Index into memos for the memo shown in the header; showMemo, refreshMemo and the edit bundle
     * all read it.
     */
    int position;
    ViewPagerFixed fixedPager;
    BigPictureAdapter adapter;
    /**
     * The list passed in the intent map under "data"; the pager adapter is built on this same
     * instance.
     */
    private ArrayList<ProductMemoDetailsModel> memos;
    /**
     * Holds the last detail response; only its first element is used.
     */
    private ArrayList<ProductMemoDetailsModel> refreshedMemos;
    ImageCountView countView;
    private ProgressBar progressBar;
    private TextView completeText;
    Boolean firstPage = true;
    private String categoryName = "";
    private String categoryId = "";

    public ProductMemoContentDetailsActivity() {
        super(R.layout.activity_product_memo_content_details);
    }

    @Override
    public void getIntentData() {
        // Reads the map built in ProductMemoDetailsActivity.onItemClick, with the keys
        // category_name, category_id, data and position.
        if (getIntent() != null && getIntent().getExtras() != null) {
            HashMap<String, Object> bundle = (HashMap<String, Object>) getIntent()
                    .getSerializableExtra("data");

            categoryName = (String) bundle.get("category_name");
            categoryId = (String) bundle.get("category_id");
            memos = (ArrayList<ProductMemoDetailsModel>) bundle.get("data");
            position = (Integer) bundle.get("position");
        }
    }

    @Override
    public void findIds() {
        // Binds this screen's own back button, title and right text from its layout.
        photoPager = (ViewPagerFixed) findViewById(R.id.vp_photo);
        titleLayout = findViewById(R.id.rl_title);
        contentLayout = findViewById(R.id.rl_content);
        backButton = (ImageView) findViewById(R.id.ic_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightText = (TextView) findViewById(R.id.tv_right);
        nameText = (TextView) findViewById(R.id.tv_name);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentText = (TextView) findViewById(R.id.tv_content);
        countView = (ImageCountView) findViewById(R.id.ic_count);
        fixedPager = (ViewPagerFixed) findViewById(R.id.vp_fixed);
        progressBar = (ProgressBar) findViewById(R.id.vp_process);
        completeText = (TextView) findViewById(R.id.tv_complete);
    }

    @Override
    public void initViews() {
        StatusBarUtil.applyStatusBarStyle(ProductMemoContentDetailsActivity.this);
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        // Any way of leaving this screen returns RESULT_OK, including the system back key.
        setResult(RESULT_OK);
        // showMemo only sets text views, so it can run before the adapter exists.
        showMemo();

        adapter = new BigPictureAdapter(this, memos, progressBar, new MemoToggleListener(this));
        fixedPager.setAdapter(adapter);
        fixedPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dim10));
        // Opens the pager on the memo that was tapped in the grid.
        fixedPager.setCurrentItem(position);

        // The count view is hidden but still given the total and the current index.
        countView.setVisibility(View.GONE);
        countView.setCountNum(memos.size());
        countView.setSelectOrder(position);

        fixedPager.addOnPageChangeListener(new MemoPageChangeListener(this));
    }

    final void showMemo() {
        // Position is zero-based, so the third of five memos shows "3/5".
        titleText.setText((position + 1) + "/" + memos.size());
        rightText.setText("编辑");
        nameText.setText(memos.get(position).getTitle());
        // create_time is in seconds
        String time = transferLongToDate("yyyy/MM/dd", Long.parseLong("" + memos.get(position).getCreate_time()) * 1000L);
        timeText.setText("(上传于" + time + ")");
        contentText.setText(memos.get(position).getTip());
    }

    private void refreshMemo() {
        if (getNowUser() != null) {
            isControl.add(false);
            showDialog();
            // Fetches details for the memo at the current position only.
            ProtocolBill.getInstance().designerNotesDetail(ProductMemoContentDetailsActivity.this, memos.get(position).getId());
        }
    }

    @Override
    public void onTaskSuccess(BaseModel qstModel) {
        // The old entry is removed and the first returned memo is inserted at the same index, so
        // list size and order stay the same and the header and pager show the new data.
        if ("red_designer_notes_detail".equals(qstModel.getRequestcode())) {
            refreshedMemos = (ArrayList<ProductMemoDetailsModel>) qstModel.getResponse();
            memos.remove(memos.get(position));
            memos.add(position, refreshedMemos.get(0));
            showMemo();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String transferLongToDate(String dateFormat, Long millSec) {
        // Formats with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_right:
                // Passes the category and the current memo's fields to the edit screen.
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("category_id", categoryId);
                bundle.put("category_name", categoryName);
                bundle.put("id", memos.get(position).getId());
                bundle.put("title", memos.get(position).getTitle());
                bundle.put("tip", memos.get(position).getTip());
                bundle.put("time", memos.get(position).getCreate_time());
                bundle.put("image", memos.get(position).getImage());
                // Request code 8 is what onActivityResult matches to trigger the refresh.
                startActivityForResult(ProductMemoEditActivity.class, bundle, 8);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit or another request code leaves the memo untouched.
        if (resultCode == RESULT_OK && requestCode == 8) {
            refreshMemo();
        }
    }
}
