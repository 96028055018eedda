/*
 * Keeps PersonCenterActivity's district wheel in step with its city wheel. When the city index
 * changes, it rebuilds the shared districtList from the counties of that city, within the province
 * at currentIndex. It then refreshes the district wheel's adapter and moves the wheel back to its
 * first entry.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.ProvinceModel;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 城市选择监听
 */
class CityWheelListener implements OnWheelChangedListener {

    final PersonCenterActivity personActivity;

    CityWheelListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue,
                          int newValue) {
        // Events that keep the same index are ignored, so the list is rebuilt only on a real
        // change.
        if (oldValue != newValue) {
            personActivity.districtList.clear();
            // currentIndex must already hold the province wheel's position, which
            // ProvinceWheelListener sets; newValue indexes that province's city list.
            if (((CityModel) ((ProvinceModel) personActivity.provinces.get(personActivity.currentIndex))
                    .getCity()
                    .get(newValue))
                    .getCounty().size() > 0) {
                personActivity.districtList
                        .addAll(((CityModel) ((ProvinceModel) personActivity.provinces
                                .get(personActivity.currentIndex))
                                .getCity()
                                .get(newValue))
                                .getCounty());
            }

            ((DistrictWheelAdapter) personActivity.districtWheel
                    .getViewAdapter()).notifyDataChanged();
            // Resetting to 0 keeps the district selection inside the new list, which may be
            // shorter or empty.
            personActivity.districtWheel.setCurrentItem(0);
        }
    }
}
