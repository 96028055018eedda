/*
 * Opens the component screen for the tapped entry.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.AdapterView;

class SelectComponentItemClickListener implements AdapterView.OnItemClickListener {
    final SelectComponentActivity activity;

    SelectComponentItemClickListener(SelectComponentActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity's roomTypes must be in the same order as the rows; 29 is the request code.
        this.activity.startActivityForResult(ComponentActivity.class, this.activity.roomTypes.get(position), 29);
    }
}
