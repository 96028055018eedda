/*
 * Base list adapter for swipe-menu lists. It holds an inflater, the backing list, a default
 * placeholder drawable, a layout type number, the owning activity and an optional item-action
 * listener. Count and item lookups tolerate a null list, but it supplies no row views of its own.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenuBaseAdapter;

import java.util.List;

public class BaseListAdapter extends SwipeMenuBaseAdapter {
    public static interface OnItemActionListener {

    }

    protected LayoutInflater inflater;
    protected List items;
    /**
     * Only replaced when the constructor gets a non-zero value.
     */
    protected int defaultImageRes = R.drawable.im_default_load_image; // 默认的填充图(可设置)
    protected int layoutType = 0; // 布局类型(默认有0)
    public BaseActivity activity;

    protected OnItemActionListener listener;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    public BaseListAdapter(BaseActivity activity, List items) {
        this(activity, items, -1, 0);
    }

    /**
     * Passing 0 keeps the default drawable. Any other value replaces it, so the public
     * constructor's -1 becomes the stored value, because -1 is not 0.
     */
    protected BaseListAdapter(BaseActivity activity, List items, int defaultImageRes, int layoutType) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
        this.layoutType = layoutType;
        if (defaultImageRes != 0) {
            this.defaultImageRes = defaultImageRes;
        }
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null here, so real rows come from an override of this method.
        return null;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // Every position allows the swipe menu.
        return true;
    }

    /**
     * The result type is inferred from the assignment target, so asking for the wrong view type
     * fails with a ClassCastException where the caller assigns it.
     */
    public <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * Only stored here; this class never calls the listener.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
