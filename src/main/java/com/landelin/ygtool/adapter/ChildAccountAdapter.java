/*
 * List adapter that shows each ChildUserModel in the data list as one row with its name, reusing
 * rows through a view holder kept in the view's tag.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ChildUserModel;

import java.util.List;

public class ChildAccountAdapter extends BaseImageAdapter {



    public ChildAccountAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildAccountViewHolder holder;
        // Only a new row is inflated and searched for its text view; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_child_account, null);
            holder = new ChildAccountViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildAccountViewHolder) convertView.getTag();
        }
        ChildUserModel model = (ChildUserModel) getItem(position);
        // getItem returns null when the list itself is null, so the name is set only when a model
        // exists.
        if (model != null) {
            holder.nameText.setText(model.getName());
        }
        return convertView;
    }

    private class ChildAccountViewHolder {
        TextView nameText;
    }

}
