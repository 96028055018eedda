/*
 * Stores a checkbox attribute's state in the attribute held as the button's tag, "1" when checked
 * and "0" when not, without touching any other attribute.
 */
package com.landelin.ygtool.adapter;

import android.widget.CompoundButton;

import com.landelin.ygtool.model.BaseMaterialAttrs;

class CheckBoxCheckListener implements
        CompoundButton.OnCheckedChangeListener {

    final MaterialAttrsAdapter adapter;

    CheckBoxCheckListener(MaterialAttrsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton
                                         button, boolean isChecked) {

        ((BaseMaterialAttrs) button.getTag()).setValue(isChecked ? "1" :
                "0");
    }
}
