/*
 * Generic list adapter that serves rows from a List and builds each row through ViewHolder.
 * ViewHolder inflates layoutId once per recycled row and caches child lookups, so subclasses only
 * fill a row in bindView.
 */
package com.landelin.ygtool.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基础列表适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final int layoutId;
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference as it is and asks attached list views to redraw, so later
     * edits to that list show only after another notify.
     */
    public void setData(List<T> items) {
        this.items = items;
        super.notifyDataSetChanged();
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
        // Row ids are just positions, so an id follows the slot, not the item, when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, layoutId, position);
        bindView(viewHolder, getItem(position));
        return viewHolder.getRootView();
    }

    public abstract void bindView(ViewHolder holder, T obj);
}
