/*
 * Keeps the county wheel in step with the city wheel. When the city changes, it refills the shared
 * county list from the selected province and city, refreshes the county adapter and moves the
 * county wheel back to its first item.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.ProvinceModel;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CityWheelChangedListener implements OnWheelChangedListener {
    final CommoditySelectActivity activity;

    CityWheelChangedListener(CommoditySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A callback whose old and new values are equal is ignored, so the county wheel keeps its
        // position.
        if (oldValue != newValue) {
            // 更新区列表
            activity.countyItems.clear();
            // The province comes from activity.wheelIndex rather than the province wheel, so that
            // index must already match the province being shown.
            if (((CityModel) ((ProvinceModel) activity.provinces.get(activity.wheelIndex)).getCity().get(newValue))
                    .getCounty().size() > 0) {
                activity.countyItems.addAll(((CityModel) ((ProvinceModel) activity.provinces
                        .get(activity.wheelIndex)).getCity().get(newValue)).getCounty());
            }
            ((DistrictWheelAdapter) activity.countyWheel.getViewAdapter()).notifyDataSetChanged();
            // Resetting to 0 drops an index carried over from the previous, possibly longer county
            // list.
            activity.countyWheel.setCurrentItem(0);
        }
    }
}
