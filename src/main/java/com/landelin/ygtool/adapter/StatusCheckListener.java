/*
 * Keeps an inspected image's status and the adapter's selectedCount in step with its checkbox. The
 * status becomes "1" or "0", and the count changes by one only when the new state differs from the
 * stored status, so repeated events are not counted twice.
 */
package com.landelin.ygtool.adapter;

import android.widget.CompoundButton;

class StatusCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InspectedImageAdapter adapter;
    final int position;

    StatusCheckListener(InspectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if ("1".equals(adapter.getImageModel(position).getStatus()) != isChecked) {
            adapter.getImageModel(position).setStatus(isChecked ? "1" : "0");
            if (isChecked) {
                ++adapter.selectedCount;
            } else {
                --adapter.selectedCount;
            }
        }
        // The list is refreshed even when the state did not change.
        adapter.notifyDataSetChanged();
    }
}
