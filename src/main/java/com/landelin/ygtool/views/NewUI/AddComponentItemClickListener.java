/*
 * Opens the component screen for the tapped entry.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.AdapterView;

class AddComponentItemClickListener implements AdapterView.OnItemClickListener {
    final AddComponentActivity activity;

    AddComponentItemClickListener(AddComponentActivity addComponentActivity) {
        this.activity = addComponentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's roomTypes directly, so that list must stay in the
        // same order as the rows shown; 29 is the request code.
        this.activity.startActivityForResult(ComponentActivity.class, this.activity.roomTypes.get(position), 29);
    }
}
