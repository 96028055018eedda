/*
 * Row holder for list adapters. get inflates the layout and stores the new holder in the root
 * view's tag when no recycled view is given; otherwise it recovers the holder from that tag.
 * findView caches child lookups by id in a SparseArray.
 */
package com.landelin.ygtool.views.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表展示适配器ViewHolder实体
 */
public class ViewHolder {
    private final SparseArray<View> views;
    private View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // The recycled view must have been created by this class, because its tag is cast to
        // ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return convertView;
    }
}
