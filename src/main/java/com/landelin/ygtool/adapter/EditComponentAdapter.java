/*
 * Shows an editable list of DetailsTypeModel entries, each with a name label and a value field.
 * Rows are reused through a holder tag. On every bind the holder's old EditValueWatcher is removed
 * before the value is set, and a new one for the current position is added afterwards.
 * EditClickListener records the last clicked row in focusedPosition. getView then clears focus on
 * each row and gives it back only to the row at that position, with the cursor at the end.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.DetailsTypeModel;

import java.util.List;

public class EditComponentAdapter extends BaseImageAdapter {

    /**
     * Position of the row whose field should hold focus; -1 means none. It is written by
     * EditClickListener.
     */
    int focusedPosition = -1;

    public EditComponentAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_edit_component, null);
            holder = new EditViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.value = (EditText) convertView.findViewById(R.id.et_value);
            holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
            convertView.setTag(holder);
        } else {
            holder = (EditViewHolder) convertView.getTag();
        }
        DetailsTypeModel model = (DetailsTypeModel) getItem(position);
        holder.name.setText(model.getName());
        // Detaching the old watcher first keeps the setText below from firing a watcher still
        // bound to the row's previous position.
        if (holder.watcher != null) {
            holder.value.removeTextChangedListener(holder.watcher);
        }
        holder.value.setText(model.getValue());
        holder.value.setOnClickListener(new EditClickListener(this, position));
        holder.watcher = new EditValueWatcher(this, position);
        holder.value.addTextChangedListener(holder.watcher);
        // Recycled rows can keep focus from an earlier position, so focus is cleared first and
        // restored only for the recorded row.
        holder.value.clearFocus();
        if (focusedPosition == position) {
            holder.value.requestFocus();
            // Puts the cursor after the last character, for example at index 4 for "12.5".
            holder.value.setSelection(holder.value.length());
        }
        return convertView;
    }

    private class EditViewHolder {
        TextView name;
        EditText value;
        TextView unit;
        EditValueWatcher watcher;
    }
}
