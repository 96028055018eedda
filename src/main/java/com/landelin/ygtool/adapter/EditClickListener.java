/*
 * Records the clicked row's position as the owning EditComponentAdapter's focusedPosition, so the
 * next getView gives that row's field focus again.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final EditComponentAdapter owner;
    final int position;

    EditClickListener(EditComponentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.focusedPosition = position;
    }
}
