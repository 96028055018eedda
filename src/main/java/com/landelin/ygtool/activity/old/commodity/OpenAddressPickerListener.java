/*
 * Opens the area picker reset to the start. The city and county lists are refilled from the first
 * province and its first city, and all three wheels go back to item 0 before the dialog shows.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

class OpenAddressPickerListener implements View.OnClickListener {
    final CommodityDisplayActivity activity;

    OpenAddressPickerListener(CommodityDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityItems.clear();
        activity.countyItems.clear();
        // Needs a non-empty provinces list and a first city, or get(0) throws.
        activity.cityItems.addAll(activity.provinces.get(0).getCity());
        activity.countyItems.addAll(activity.provinces.get(0).getCity().get(0).getCounty());
        activity.provinceWheel.setCurrentItem(0);
        activity.cityWheel.setCurrentItem(0);
        activity.countyWheel.setCurrentItem(0);
        activity.dialog.show();
    }
}
