/*
 * Relabels a ContrastAdapter checkbox after each change. A checked box shows the accepted text in
 * the adapter's colorRes, and an unchecked box shows the pending-acceptance text in
 * R.color.t4a4a4a, so the label always matches the box's current state.
 */
package com.landelin.ygtool.adapter;

import android.widget.CompoundButton;

import com.landelin.ygtool.business.R;

class ContrastCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContrastAdapter.ViewHolder holder;
    final ContrastAdapter adapter;

    ContrastCheckListener(ContrastAdapter.ViewHolder holder, ContrastAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setText("已验收");
            buttonView.setTextColor(adapter.activity.getResources().getColor
                    (adapter.colorRes));
        } else {
            buttonView.setText("待验收");
            buttonView.setTextColor(adapter.activity.getResources().getColor(R.color.t4a4a4a));
        }
    }
}
