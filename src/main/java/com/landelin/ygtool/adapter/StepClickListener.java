/*
 * Photo tap handler used for user types 2 and 4. It remembers the row, then asks to start the
 * project first when the adapter's status is "0", and otherwise opens the album directly.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

class StepClickListener implements View.OnClickListener {
    final PhotoStepAdapter adapter;
    final int position;

    StepClickListener(PhotoStepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        if ("0".equals(adapter.status)) {
            adapter.showStartProjectDialog(position);
        } else {
            adapter.openAlbum(position);
        }
    }
}
