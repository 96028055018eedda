/*
 * Keeps the county wheel in step with the city wheel. When the city changes, the county list is
 * refilled from the city at the new index, within the province at selectedIndex.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CityWheelListener implements OnWheelChangedListener {
    final CommodityDisplayActivity activity;

    CityWheelListener(CommodityDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (oldValue != newValue) {
            activity.countyItems.clear();
            // A city with no counties leaves countyItems empty, but the county wheel is still
            // refreshed.
            if (activity.provinces.get(activity.selectedIndex).getCity().get(newValue).getCounty().size() > 0) {
                activity.countyItems.addAll(activity.provinces.get(activity.selectedIndex).getCity().get(newValue).getCounty());
            }
            ((DistrictWheelAdapter) activity.countyWheel.getViewAdapter()).refresh();
            // Index 0 is the first entry of the new list, which may be shorter than the old one.
            activity.countyWheel.setCurrentItem(0);
        }
    }
}
