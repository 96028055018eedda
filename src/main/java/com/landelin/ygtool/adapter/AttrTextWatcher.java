/*
 * Copies edits from an attribute text field into an attribute. The attribute is chosen by the
 * adapter's selectedPosition, the row last touched, not by the view that changed.
 */
package com.landelin.ygtool.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class AttrTextWatcher implements TextWatcher {

    final MaterialAttrsAdapter adapter;

    AttrTextWatcher(MaterialAttrsAdapter adapter) {
        this.adapter = adapter;
        lastText = "";
    }

    private String lastText;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int
            i, int i1, int i2) {
        // A snapshot taken before the change, so onTextChanged can skip calls that leave the text
        // the same.
        lastText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int
            i2) {

        if (!lastText.equals(charSequence.toString()))
            adapter.getAttr(adapter.selectedPosition)
                    .setValue(charSequence.toString());

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
