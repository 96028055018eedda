/*
 * Horizontal scroll view that shows or hides left and right arrow images. The choice depends on
 * whether its content is wider than the screen and how far the view is scrolled. init must be
 * called before any scroll change or updateArrowVisibility, because both dereference the activity
 * it stores. onScrollChanged updates the arrows on each scroll, and updateArrowVisibility does the
 * same on demand after measuring the view.
 */
package com.landelin.ygtool.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.landelin.ygtool.util.FileLogger;

/**
 * 带左右箭头提示的HorizontalScrollView
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View contentView;//包含的LinearLayout topLayoutContainer
    private Activity activity;
    private ImageView leftArrow;//左箭头
    private ImageView rightArrow;//右箭头
    private View columnView;//RelativeLayout topLayoutMenu

    //屏幕宽
    private int screenWidth = 0;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (activity.isFinishing()) {
            return;
        }
        if (contentView != null && leftArrow != null && rightArrow != null && columnView != null) {
            // Content no wider than the screen cannot scroll, so both arrows are hidden.
            if (contentView.getWidth() <= screenWidth) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
                return;
            }

            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);

            // l is the new horizontal scroll offset; at 0 the view is at its left end, so nothing
            // lies to the left.
            if(l==0){
                leftArrow.setVisibility(View.GONE);
            }
            // The right end is reached when getRight plus the offset equals the content width. For
            // example, content 1200, getRight() 720 and l 480 give 1200, so the right arrow hides.
            if (contentView.getWidth() == getRight() + l) {
                rightArrow.setVisibility(View.GONE);
            }
        }

    }

    /***
     * activity:上下文
     * screenWidth:屏幕宽
     * contentView:滚动显示内容布局
     */
    public void init(Activity activity, int screenWidth, View contentView, ImageView leftArrow, ImageView rightArrow, View columnView) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        if (this.screenWidth == 0) {
            DisplayMetrics density = getResources().getDisplayMetrics();
            this.screenWidth = density.widthPixels;
        }
        this.contentView = contentView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.columnView = columnView;
    }


    /***
     * 外部箭头显示或者隐藏调用
     */
    public void updateArrowVisibility() {
        if (activity.isFinishing()) {
            return;
        }
        if (contentView != null) {
            // measure(0, 0) passes unspecified specs, so getMeasuredWidth is the width the view
            // wants with no parent limit; that width is compared with the screen width.
            measure(0, 0);
            if (screenWidth >= getMeasuredWidth()) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                FileLogger.error("onScrollChanged", "ll_content.getWidth():" + contentView.getWidth() + ";rl_column.getLeft():" + columnView.getLeft() + ";mScreenWitdh:" + screenWidth + ";");
                FileLogger.error("onScrollChanged", "getRight():" + getRight() + ";getMeasuredWidth():" + getMeasuredWidth() + ";mScreenWitdh:" + screenWidth + ";");

                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);

                if(this.getScrollX() == 0){
                    leftArrow.setVisibility(View.GONE);
                }
                if(contentView.getWidth() == this.getRight() + this.getScrollX()){
                    rightArrow.setVisibility(View.GONE);
                }
            }
        }
    }

}
