/*
 * Keeps the county wheel of AddAddressActivity in step with its city wheel. When the city changes,
 * countyItems is refilled with the counties of that city, taken from the province chosen by
 * selectedProvince. The county adapter is then told of the change and the county wheel goes back
 * to its first entry.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AddAddressCityWheelListener implements OnWheelChangedListener {

    final AddAddressActivity activity;

    AddAddressCityWheelListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // A change to the same index skips the refresh, so the current county choice stays.
        if (oldValue != newValue) {


            // A city with no counties leaves countyItems empty, and the confirm listener then
            // writes an empty county part.
            activity.countyItems.clear();
            if (activity.provinces.get(activity.selectedProvince).getCity().get(newValue).getCounty().size() > 0)
                activity.countyItems.addAll(activity.provinces.get(activity.selectedProvince).getCity().get(newValue).getCounty());
            ((DistrictWheelAdapter) activity.countyWheel.getViewAdapter()).notifyDataChanged();
            activity.countyWheel.setCurrentItem(0);
        }
    }
}
