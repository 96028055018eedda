/*
 * Keeps the city and county wheels in step with the province wheel. The new province becomes
 * selectedIndex, its cities fill cityItems, and the counties of its first city fill countyItems.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceWheelListener implements OnWheelChangedListener {
    final CommodityDisplayActivity activity;

    ProvinceWheelListener(CommodityDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (oldValue != newValue) {
            // CityWheelListener reads selectedIndex to find its cities, so the new index is stored
            // first.
            activity.selectedIndex = newValue;
            activity.cityItems.clear();
            activity.countyItems.clear();
            activity.cityItems.addAll(activity.provinces.get(activity.selectedIndex).getCity());
            // Each province needs at least one city here; get(0) throws on an empty city list.
            if (activity.provinces.get(activity.selectedIndex).getCity().get(0).getCounty().size() > 0) {
                activity.countyItems.addAll(activity.provinces.get(activity.selectedIndex).getCity().get(0).getCounty());
            }
            // Both wheels return to 0 because the old indices may lie past the end of the new,
            // shorter lists.
            activity.cityWheel.setCurrentItem(0);
            activity.countyWheel.setCurrentItem(0);
            DistrictWheelAdapter items = (DistrictWheelAdapter) activity.cityWheel.getViewAdapter();
            items.refresh();
            ((DistrictWheelAdapter) activity.countyWheel.getViewAdapter()).refresh();
        }
    }
}
