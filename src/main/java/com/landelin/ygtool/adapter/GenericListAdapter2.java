/*
 * Backs a ListView with a list of items and one row layout. getView passes the recycled view,
 * layout id and position to ViewHolder.get, hands the returned holder and the item at that
 * position to the subclass's convert, and returns the holder's root view. The count and the items
 * come straight from the list, so the list must not be null.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

/**
 * Generic list adapter that binds each item through a ViewHolder.
 */
public abstract class GenericListAdapter2<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected final int layoutResId;

    public GenericListAdapter2(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row position rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutResId, position);
        convert(holder, getItem(position));
        return holder.getRootView();
    }

    /**
     * This is where the item is bound to the view.
     */
    public abstract void convert(ViewHolder helper, T item);

}
