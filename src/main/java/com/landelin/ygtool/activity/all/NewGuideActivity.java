/*
 * Shows a swipeable guide of three full-screen images, one ImageView per drawable, which the user
 * leaves only by tapping the last image.
 */
package com.landelin.ygtool.activity.all;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.ViewListPagerAdapter;
import com.landelin.ygtool.business.R;

import java.util.ArrayList;
import java.util.List;

public class NewGuideActivity extends BaseActivity {
    private ViewPager pager;
    private ViewListPagerAdapter pagerAdapter;
    private List<View> pages;

    private int[] guideImages = new int[]{R.drawable.guide1, R.drawable.guide2,
            R.drawable.guide3};

    public NewGuideActivity() {
        super(R.layout.activity_new_guide, true);
    }

    @Override
    public void findIds() {
        pager = (ViewPager) findViewById(R.id.vp_image);
    }

    @Override
    public void initViews() {
        pages = new ArrayList<View>();
        // Pages are built in array order, so guide1 is the first page and guide3 the last.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView item = new ImageView(this);
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            item.setImageResource(guideImages[i]);
            pages.add(item);
            // Only the last page gets a click listener, so taps on earlier pages do nothing.
            if(i==guideImages.length-1)
                item.setOnClickListener(new GuideToHomeClickListener(this));
        }
        pagerAdapter = new ViewListPagerAdapter(this, pages);
        pager.setAdapter(pagerAdapter);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pages != null) {
            pages.clear();
            pages = null;
        }
        if (guideImages != null) {
            guideImages = null;
        }
        if (pager != null) {
            pager = null;
        }
    }
}
