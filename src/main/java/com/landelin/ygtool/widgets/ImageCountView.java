/*
 * Row of dot images that shows which of several pictures is selected. setCountNum rebuilds one dot
 * per picture, and setSelectOrder gives the dot at a position the selected image and every other
 * dot the default one.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landelin.ygtool.business.R;

/**
 * 显示多张图片时，第几张被选中的控件
 */
public class ImageCountView extends LinearLayout {

    private ImageView[] dots;

    public ImageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageCountView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 设置图片总数.
     * count : 图片数
     */
    public void setCountNum(int count) {

        // Removes the dots from the previous count before building new ones, so repeated calls do
        // not stack dots.
        if (dots != null) {
            for (int i = 0; i < dots.length; i++) {
                removeView(dots[i]);
            }
        }

        // With 0 or 1 pictures, no indicator is added.
        if (count == 0 || count == 1) {
            return;
        }
        dots = new ImageView[count];

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setImageResource(R.drawable.ic_imagecount_default);
            // Padding values are raw pixels: 8 on the left and right.
            dots[i].setPadding(8, 0, 8, 0);
            addView(dots[i]);
        }
    }

    /**
     * 设置显示第几张被选择.
     * position : 第几张图片
     */
    public void setSelectOrder(int position) {

        if (dots == null) {
            return;
        }
        // Positions at or past the dot count are ignored; with 3 dots, position 3 does nothing and
        // position 1 marks the middle dot.
        if (position >= dots.length) {
            return;
        }

        int currentIndex = 0;
        for (ImageView iv : dots) {
            if (currentIndex == position) {
                // A selectId of -1 means no custom selected drawable was set, so the built-in
                // selected image is used.
                if (selectId != -1) {
                    iv.setImageResource(selectId);
                } else {
                    iv.setImageResource(R.drawable.ic_imagecount_select);
                }
            } else {
                iv.setImageResource(R.drawable.ic_imagecount_default);
            }
            currentIndex++;
        }
    }

    private int selectId = -1;

    public int getSelectid() {
        return selectId;
    }

    public void setSelectid(int selectId) {
        this.selectId = selectId;
    }
}
