/*
 * Updates the city and county wheels when the province wheel changes.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/** 滑轮监听器 */
class CommoditySelectWheelListener implements OnWheelChangedListener {

    private final CommoditySelectActivity activity;

    CommoditySelectWheelListener(CommoditySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // An unchanged index does nothing.
        if (oldValue != newValue) {
            activity.wheelIndex = newValue;
            // Both lists are cleared first so items from the old province do not remain.
            activity.cityItems.clear();
            activity.countyItems.clear();
            // For example, moving to index 2 loads province 2's cities and then that province's
            // first city's counties. There must be at least one city, or get(0) fails.
            activity.cityItems.addAll(activity.provinces.get(activity.wheelIndex).getCity());

            if (activity.provinces.get(activity.wheelIndex).getCity().get(0).getCounty().size() > 0) {
                activity.countyItems.addAll(activity.provinces.get(activity.wheelIndex).getCity().get(0).getCounty());
            }

            // Both wheels go back to the first item, which matches the first city whose counties
            // were just loaded.
            activity.cityWheel.setCurrentItem(0);
            activity.countyWheel.setCurrentItem(0);

            ((DistrictWheelAdapter) activity.cityWheel.getViewAdapter()).notifyDataChanged();
            ((DistrictWheelAdapter) activity.countyWheel.getViewAdapter()).notifyDataChanged();
        }

    }
}
