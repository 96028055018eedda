package com.landelin.ygtool.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.landelin.ygtool.model.qualityline.DetailsTypeModel;

/**
 * Copies the typed text into the value of the row it was built for, so the list's models always
 * hold what is shown.
 */
class EditValueWatcher implements TextWatcher {
    final EditComponentAdapter adapter;
    final int position;

    EditValueWatcher(EditComponentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((DetailsTypeModel) adapter.getItem(position)).setValue(s.toString());
    }
}
