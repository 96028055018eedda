/*
 * Opens the pipe material screen for the tapped entry.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.AdapterView;

class SelectPipeLineItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPipeLineActivity activity;

    SelectPipeLineItemClickListener(SelectPipeLineActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The activity's roomTypes must be in the same order as the rows; 31 is the request code.
        activity.startActivityForResult(PipeMaterialActivity.class, activity.roomTypes.get(position), 31);
    }
}
