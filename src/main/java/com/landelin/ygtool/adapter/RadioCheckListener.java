/*
 * Makes radio attributes exclusive across the list. When one is checked, every type "1" attribute
 * is set to "0", the checked one is set to "1", and the list is redrawn; unchecking does nothing.
 */
package com.landelin.ygtool.adapter;

import android.widget.CompoundButton;

import com.landelin.ygtool.model.BaseMaterialAttrs;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MaterialAttrsAdapter adapter;

    RadioCheckListener(MaterialAttrsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton
                                         button, boolean isChecked) {
        if (isChecked) {

            for (Object attr : adapter.mList) {
                BaseMaterialAttrs radioAttr = (BaseMaterialAttrs) attr;
                if ("1".equals(radioAttr.getType()))
                    radioAttr.setValue("0");
            }
            ((BaseMaterialAttrs) button.getTag()).setValue(isChecked ? "1" :
                    "0");
            // Redraw so the other radio buttons, rebuilt from their stored values, show as
            // unchecked.
            adapter.notifyDataSetChanged();

        }
    }
}
