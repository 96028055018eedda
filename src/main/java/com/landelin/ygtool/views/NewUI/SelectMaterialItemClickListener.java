/*
 * Opens the component screen for the tapped entry.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.AdapterView;

class SelectMaterialItemClickListener implements AdapterView.OnItemClickListener {
    final SelectMaterialActivity activity;

    SelectMaterialItemClickListener(SelectMaterialActivity selectMaterialActivity) {
        this.activity = selectMaterialActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes roomTypes directly, so that list must be in the same order as the
        // rows; 29 is the request code.
        this.activity.startActivityForResult(ComponentActivity.class, this.activity.roomTypes.get(position), 29);
    }
}
