/*
 * Shows the material list as one row per MaterialListInfoModel, with the name above its chosen
 * description, and reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaterialListInfoModel;

import java.util.List;

/**
 * 材料清单：用户确定的家具、家电和卫浴，每项一行（名称与所选说明）。Each item must be a
 * MaterialListInfoModel.
 */
public class MaterialListAdapter extends BaseImageAdapter {

    public MaterialListAdapter(BaseActivity activity, List items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // without adding it, because the list adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_material_list, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.description = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are set on every call, so a recycled row never keeps text from the item it
        // showed before.
        MaterialListInfoModel item = (MaterialListInfoModel) getItem(position);
        holder.name.setText(item.getF_name());
        holder.description.setText(item.getDescription());
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView description;
    }
}
