/*
 * Feeds a spinner with category rows. setData swaps in a list and refreshes the adapter. getView
 * inflates a row or reuses a recycled one, then writes each item's name with the icon hidden.
 * Items are cast to CompanyCategoryModel when shown, so the list must hold only that type.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CompanyCategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类下拉选择列表适配器
 */
public class CategorySpinnerAdapter extends BaseAdapter {
    private List<?> items;
    private int[] indexes;
    private Context context;

    public CategorySpinnerAdapter(Context context) {
        this.context = context;
        setData(null, null);
    }

    /**
     * A null list becomes an empty list with a zero-length index array, so getCount returns 0
     * instead of failing. The constructor relies on this to start out empty. In that case the
     * indexes argument is discarded.
     */
    public void setData(int[] indexes, List<?> items) {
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
        CategorySpinnerHolder holder = null;
        // On first inflation the holder is stored as the view's tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_classify_material_search_spinner, parent, false);
            holder = new CategorySpinnerHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (CategorySpinnerHolder) convertView.getTag();

        CompanyCategoryModel model = (CompanyCategoryModel) items.get(position);
        holder.nameText.setText(model.getName());
        holder.iconImage.setVisibility(View.GONE);
        return convertView;
    }

    private <T extends View> T findView(View v, int id) {
        return (T) v.findViewById(id);
    }

    class CategorySpinnerHolder {
        ImageView iconImage;
        TextView nameText;

        CategorySpinnerHolder(View convertView) {
            iconImage = findView(convertView, R.id.iv_spinner_img);
            nameText = findView(convertView, R.id.tv_spinner_name);
        }
    }
}
