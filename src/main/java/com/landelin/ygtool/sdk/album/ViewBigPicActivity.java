/*
 * Shows a swipeable full-screen preview of the image paths passed in a serialized HashMap under
 * the extra "data", in one of two modes. With no "select" entry it is a plain preview with a page
 * counter. With one, a title-bar checkbox toggles the PhotoModel for the current page, and the
 * complete button returns the chosen paths with RESULT_OK. findIds branches on type and reads
 * select, so getIntentData must have filled them first; initViews then builds the pager. The field
 * position is shared by the page listener and the checkbox click, so both act on the page being
 * shown.
 */
package com.landelin.ygtool.sdk.album;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.album.adapter.ViewPicPageAdapter;
import com.landelin.ygtool.sdk.album.model.MultiAlbumModel;
import com.landelin.ygtool.sdk.album.model.PhotoModel;
import com.landelin.ygtool.sdk.photozoom.PhotoView;
import com.landelin.ygtool.sdk.photozoom.ViewPagerFixed;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.ImageCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预览大图
 */
public class ViewBigPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys that match the ones getIntentData reads from the "data" map.
     */
    public static String LIST = "list";//传入大图数组list
    public static String POSITION = "position";//传入当前选中的位置
    ViewPagerFixed vp_fixed;
    ProgressBar vp_pr;
    ImageCountView ic_count;
    ViewPicPageAdapter adapter;
    private List<String> list;
    private TextView tv_complete;
    private MultiAlbumModel multiAlbumModel;

    /**
     * Index of the page on screen, kept current by onPageSelected and used by the checkbox click.
     */
    int position = 0;
    ArrayList<PhotoModel> select;
    /**
     * 0 means plain preview, 1 means selection mode, set by whether the map carries "select".
     */
    int type = 0;

    public ViewBigPicActivity() {
        super(R.layout.act_view_pic);
    }

    @Override
    public void getIntentData() {
        list = new ArrayList<String>();
        select = new ArrayList<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The intent's extras must hold a HashMap under "data", with the path list under
            // "list".
            HashMap map = (HashMap) getIntent().getExtras().getSerializable("data");
            List<String> l = (ArrayList<String>) map.get("list");
            if (l != null && l.size() != 0) {
                list.addAll(l);
            }
            if (map.get("position") == null) {
                position = 0;
            } else {
                // The position may arrive as a String or an Integer, so "3" is parsed to 3 and an
                // Integer is unboxed.
                if (map.get("position") instanceof String) {
                    position = Integer.parseInt((String) map.get("position"));
                } else {
                    position = (int) map.get("position");
                }
            }
            if (map.get("select") == null) {
                type = 0;
            } else {
                type = 1;
                // select is indexed in step with list, so entry i flags whether path i is chosen.
                select = (ArrayList<PhotoModel>) map.get("select");
                if (map.get("model") != null) {
                    multiAlbumModel = (MultiAlbumModel) map.get("model");
                }
            }
        }

    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.hideLeftText();
        mTitle.setRightImage(R.drawable.selector_checkbox_title, this);
        ic_count = (ImageCountView) findViewById(R.id.ic_count);
        vp_fixed = (ViewPagerFixed) findViewById(R.id.vp_fixed);
        vp_pr = (ProgressBar) findViewById(R.id.vp_process);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        if (type == 0) {
            mTitle.setTitleLayoutVisibility(View.GONE);
            ic_count.setVisibility(View.VISIBLE);
            tv_complete.setVisibility(View.GONE);
        } else {
            tv_complete.setVisibility(View.VISIBLE);
            mTitle.setTitleLayoutVisibility(View.VISIBLE);
            // An empty select list skips restoring the checkbox state for the opening page.
            if (select.size() != 0) {
                mTitle.showRightImage().setSelected(select.get(position).isSelect());
            }
            ic_count.setVisibility(View.GONE);
            // Gives the complete button its first label and enabled state from the incoming flags.
            setBottomview();
        }
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        adapter = new ViewPicPageAdapter(this, list, vp_pr);
        vp_fixed.setAdapter(adapter);
        vp_fixed.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dim10));
        vp_fixed.setCurrentItem(position);
        ic_count.setCountNum(list.size());
        ic_count.setSelectOrder(position);
        vp_fixed.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                ic_count.setSelectOrder(arg0);
                if (type != 0) {
                    mTitle.showRightImage().setSelected(select.get(arg0).isSelect());
                }
                position = arg0;
                // The adapter caches pages by position, so instantiateItem returns the page
                // already built rather than inflating a new one.
                PhotoView photoView = (PhotoView) ((View) adapter.instantiateItem(vp_fixed, arg0)).findViewById(R.id.pv);
                photoView.reset();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 获得已选图片路径数组
     *
     * @return
     */
    private ArrayList<String> getSelectImagePaths() {
        // Walks list and select by the same index: paths [a, b, c] with flags [true, false, true]
        // give [a, c].
        ArrayList<String> images = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (select.get(i).isSelect()) {
                images.add(list.get(i));
            }
        }
        return images;
    }

    /**
     * With nothing chosen the button is grey and disabled; with two chosen it reads the complete
     * text plus "(2)" in blue.
     */
    private void setBottomview() {
        if (getSelectImagePaths().isEmpty()) {
            tv_complete.setText(R.string.ui_album_complete);
            tv_complete.setTextColor(getResources().getColor(R.color.t3a3a3a));
            tv_complete.setEnabled(false);
        } else {
            String s = getResources().getString(R.string.ui_album_complete) + "(" + getSelectImagePaths().size() + ")";
            tv_complete.setText(s);
            tv_complete.setTextColor(getResources().getColor(R.color.t289eef));
            tv_complete.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete://完成点击
                // Appends the chosen paths to the model's photo list, which goes back to the
                // caller whole.
                multiAlbumModel.getPhotoList().addAll(getSelectImagePaths());
                Intent data = new Intent();
                data.putExtra("data", multiAlbumModel);
                setResult(RESULT_OK, data);
                // Calls the base finish so the overridden finish below does not replace RESULT_OK
                // with RESULT_CANCELED.
                super.finish();
                break;
            case R.id.im_right:
                // Inverts the checkbox's current selected state, stores it on the current page's
                // PhotoModel, then shows the stored value and refreshes the button count.
                select.get(position).setIsSelect(!v.isSelected());
                mTitle.showRightImage().setSelected(select.get(position).isSelect());
                setBottomview();
                break;
        }
    }

    @Override
    public void finish() {
        // Any other exit returns the toggled flags under "select" with RESULT_CANCELED, so the
        // caller sees changes that were not confirmed.
        Intent data = new Intent();
        data.putExtra("select", select);
        setResult(RESULT_CANCELED, data);
        super.finish();
    }

    @Override
    public void finish(int result) {
        setResult(RESULT_OK);
        super.finish(result);
    }
}
