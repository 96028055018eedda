/*
 * Lists material attributes for editing and draws each row by its type: "1" as a radio button, "2"
 * as a checkbox, "3" as a labelled text field with a unit, and any other type as an empty row.
 * Edits are written straight into the attribute objects through RadioCheckListener,
 * CheckBoxCheckListener and AttrTextWatcher. The text path rests on selectedPosition:
 * AttrFocusTouchListener sets it on touch, AttrTextWatcher reads it to pick the attribute to
 * update, and getView uses it to give focus back to that field after a rebind.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BaseMaterialAttrs;

import java.util.List;

public class MaterialAttrsAdapter extends BaseImageAdapter {

    @Override
    public Object getItem(int position) {
        return getAttr(position);
    }

    public MaterialAttrsAdapter(BaseActivity activity, List mList) {
        super(activity, mList);
    }

    @Override
    public int getCount() {
        // mList comes from the superclass and must hold only BaseMaterialAttrs, because getAttr
        // casts each element.
        return mList.size();
    }

    public BaseMaterialAttrs getAttr(int index) {
        return (BaseMaterialAttrs) mList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * A value of -1 means no text field has been touched yet.
     */
    int selectedPosition = -1;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        BaseMaterialAttrs attr = getAttr(position);

        MaterialAttrsViewHolder holder = null;

        if (view == null) {

            holder = new MaterialAttrsViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.lv_item_material_attrs, null);

            holder.selectLayout = (LinearLayout) view.findViewById(R.id.ll_select);
            holder.textLayout = (LinearLayout) view.findViewById(R.id.ll_text);

            view.setTag(holder);

        } else {
            holder = (MaterialAttrsViewHolder) view.getTag();
        }

        // Both layouts start hidden, so a recycled row shows only the part its attribute's type
        // needs.
        holder.selectLayout.setVisibility(View.GONE);
        holder.textLayout.setVisibility(View.GONE);

        if ("1".equals(attr.getType())) {
            // A fresh button replaces the previous content on each bind, so no earlier listener
            // stays attached to the row.
            RadioButton button = new RadioButton(context);
            button.setText(attr.getName());
            button.setChecked("1".equals(attr.getValue()));
            button.setTag(attr);
            button.setOnCheckedChangeListener(new RadioCheckListener(this));
            holder.selectLayout.removeAllViews();
            holder.selectLayout.addView(button);
            holder.selectLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(attr.getType())) {
            CheckBox button = new CheckBox(context);
            button.setText(attr.getName());
            button.setChecked("1".equals(attr.getValue()));
            button.setTag(attr);
            button.setOnCheckedChangeListener(new CheckBoxCheckListener(this));
            holder.selectLayout.removeAllViews();
            holder.selectLayout.addView(button);
            holder.selectLayout.setVisibility(View.VISIBLE);
        } else if ("3".equals(attr.getType())) {
            TextView attrNameView = (TextView) holder.textLayout.findViewById(R.id.tv_name);
            attrNameView.setText(attr.getName() + ":");
            TextView attrValueView = (TextView) holder.textLayout.findViewById(R.id.tv_value);
            // Detach the previous watcher before setText; otherwise loading this attribute's value
            // would count as an edit and be written to the selected attribute.
            if (holder.textWatcher != null) {
                attrValueView.removeTextChangedListener(holder.textWatcher);
            }
            attrValueView.setText(attr.getValue());

            TextView attrUnitView = (TextView) holder.textLayout.findViewById(R.id.tv_unit);
            attrUnitView.setText(attr.getUnit());
            // This is the same view as attrValueView, used here as an EditText.
            EditText editText = (EditText) holder.textLayout.findViewById(R.id.tv_value);
            holder.textLayout.setVisibility(View.VISIBLE);
            holder.textLayout.clearFocus();

            editText.setTag(attr);
            holder.textWatcher = new AttrTextWatcher(this);
            editText.addTextChangedListener(holder.textWatcher);
            editText.setOnTouchListener(new AttrFocusTouchListener(this, position));
            editText.clearFocus();

            // After notifyDataSetChanged rebuilds the rows, the touched field gets focus back with
            // the cursor at the end. For example, typing in row 2 and then rebinding refocuses row
            // 2.
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            }

        }

        return view;
    }

    private class MaterialAttrsViewHolder {
        public LinearLayout selectLayout;
        public LinearLayout textLayout;
        public AttrTextWatcher textWatcher;
    }

}
