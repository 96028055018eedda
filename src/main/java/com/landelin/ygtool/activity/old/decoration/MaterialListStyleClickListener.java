/*
 * Opens the style selection screen on any click, with no data passed and no result awaited.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.view.View;

import com.landelin.ygtool.activity.owner.home.StyleSelectionActivity;

class MaterialListStyleClickListener implements View.OnClickListener {
    final MaterialListActivity activity;

    MaterialListStyleClickListener(MaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(StyleSelectionActivity.class);
    }
}
