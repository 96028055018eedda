/*
 * Switches the designer list between statuses when the radio group changes: rb_status2 selects
 * status 1, and any other button selects status 0.
 */
package com.landelin.ygtool.activity.foreman;

import android.widget.RadioGroup;

import com.landelin.ygtool.business.R;

class StatusCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final DesignerHomeFragment fragment;

    StatusCheckedListener(DesignerHomeFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_status2) {
            fragment.statusType = 1;
            if (fragment.statusTwoPage == 0) {
                fragment.loadOrders();
            }
        } else {
            fragment.statusType = 0;
            if (fragment.statusOnePage == 0) {
                fragment.loadOrders();
            }
        }
        // The chosen status's cached orders are shown at once; a load was started above only if
        // that status has no pages yet.
        fragment.currentOrders =  fragment.getOrdersByStatus(fragment.statusType);
        fragment. listWidget. setData(fragment.currentOrders);

    }
}
