/*
 * Feeds a spinner with plain text rows. setData swaps in a list and refreshes the adapter. getView
 * inflates a row or reuses a recycled one, then writes the item, cast to String, into its name
 * view.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landelin.ygtool.business.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerStringAdapter extends BaseAdapter {
    private List<? extends Object> items;
    private int[] indexes;
    private Context context;

    public SpinnerStringAdapter(Context context) {
        this.context = context;
        setData(null, null);
    }

    /**
     * A null list is replaced with an empty list and a zero-length index array, so getCount
     * returns 0. This is how the constructor starts the adapter empty.
     */
    public void setData(int[] indexes, List<? extends Object> items) {
        if (items == null) {
            items = new ArrayList();
            indexes = new int[items.size()];
        }
        this.items = items;
        this.indexes = indexes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerNameHolder holder = null;
        // On first inflation the holder goes into the view's tag, so recycled rows reuse the
        // TextView already looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_material, parent, false);
            holder = new SpinnerNameHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (SpinnerNameHolder) convertView.getTag();

        // Every element must be a String; any other type throws ClassCastException here.
        holder.nameText.setText((String) items.get(position));
        return convertView;
    }

    private <T extends View> T findView(View v, int id) {
        return (T) v.findViewById(id);
    }

    class SpinnerNameHolder {
        TextView nameText;

        SpinnerNameHolder(View convertView) {
            nameText = findView(convertView, R.id.tv_spinner_name);
        }
    }
}
