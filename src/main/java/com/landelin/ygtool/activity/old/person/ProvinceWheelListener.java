/*
 * Keeps PersonCenterActivity's city and district wheels in step with its province wheel. On a real
 * change it stores the new index in currentIndex. It refills the shared cityList with that
 * province's cities and districtList with the counties of its first city. It then notifies both
 * wheel adapters and moves both wheels back to their first entry.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.ProvinceModel;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 省级别选择监听
 */
class ProvinceWheelListener implements OnWheelChangedListener {

    final PersonCenterActivity personActivity;

    ProvinceWheelListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue,
                          int newValue) {
        if (oldValue != newValue) {
            // CityWheelListener reads currentIndex to find the province, so it must be updated
            // before any later city change.
            personActivity.currentIndex = newValue;
            personActivity.cityList.clear();
            personActivity.districtList.clear();
            // 设置市的集合
            personActivity.cityList.addAll(((ProvinceModel) personActivity.provinces
                    .get(personActivity.currentIndex))
                    .getCity());

            // 重新设置县级市的集合
            if (((CityModel) ((ProvinceModel) personActivity.provinces.get(personActivity.currentIndex))
                    .getCity()
                    .get(0))
                    .getCounty().size() > 0) {
                // Only the first city's counties are loaded because the city wheel is reset to
                // index 0 below; get(0) requires every province to have at least one city.
                personActivity.districtList
                        .addAll(((CityModel) ((ProvinceModel) personActivity.provinces
                                .get(personActivity.currentIndex))
                                .getCity()
                                .get(0))
                                .getCounty());
            }

            ((DistrictWheelAdapter) personActivity.cityWheel
                    .getViewAdapter()).notifyDataChanged();
            ((DistrictWheelAdapter) personActivity.districtWheel
                    .getViewAdapter()).notifyDataChanged();

            // 设置默认显示的数据
            personActivity.cityWheel.setCurrentItem(0);
            // Both wheels are reset after their adapters are notified, so position 0 refers to the
            // new lists.
            personActivity.districtWheel.setCurrentItem(0);
        }
    }
}
