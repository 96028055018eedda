/*
 * Abstract base for swipeable list adapters. It keeps the host activity, an inflater built from
 * that activity, the backing list, a layout mode and a placeholder image resource for subclasses
 * to use, and it allows a swipe on every row.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.BaseSwipeListAdapter;

import java.util.List;

public abstract class BaseListAdapter2 extends BaseSwipeListAdapter {
    public BaseActivity activity;
    protected LayoutInflater inflater;
    protected List list;
    /**
     * Holds the placeholder drawable id. The main constructor replaces it only when it receives a
     * nonzero defaultDrawable.
     */
    protected int defaultImageRes = R.drawable.im_default_load_image;
    protected int layoutMode = 0;

    protected BaseListAdapter2(BaseActivity activity, List list, int defaultDrawable, int layoutMode) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
        this.layoutMode = layoutMode;
        if (defaultDrawable != 0) {
            this.defaultImageRes = defaultDrawable;
        }
    }

    public BaseListAdapter2(BaseActivity activity, List list) {
        this(activity, list, -1, 0);
    }

    /**
     * Every row can be swiped.
     */
    @Override
    public boolean isSwipeEnabled(int position) {
        return true;
    }

}
