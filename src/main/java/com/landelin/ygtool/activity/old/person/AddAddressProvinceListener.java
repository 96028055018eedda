/*
 * Rebuilds both lower wheels of AddAddressActivity when the province wheel moves. It records the
 * new province in selectedProvince, which the city listener later reads. It then fills cityItems
 * with that province's cities and countyItems with the counties of its first city. Both wheels
 * reset to index 0 and both adapters are told to refresh.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AddAddressProvinceListener implements OnWheelChangedListener {

    final AddAddressActivity activity;

    AddAddressProvinceListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (oldValue != newValue) {

            // Must be set before the lists are filled, since the lookups below and later city
            // changes index provinces through it.
            activity.selectedProvince = newValue;
            activity.cityItems.clear();
            activity.countyItems.clear();
            activity.cityItems.addAll(activity.provinces.get(activity.selectedProvince).getCity());
            // City 0 is used because the city wheel is reset to 0 below, so the county list must
            // match that first city.
            if (activity.provinces.get(activity.selectedProvince).getCity().get(0).getCounty().size() > 0)
                activity.countyItems.addAll(activity.provinces.get(activity.selectedProvince).getCity().get(0).getCounty());
            // Resets the positions before the adapters refresh, so neither wheel keeps an index
            // from the previous province's longer list.
            activity.cityWheel.setCurrentItem(0);
            activity.countyWheel.setCurrentItem(0);
            ((DistrictWheelAdapter) activity.cityWheel.getViewAdapter()).notifyDataChanged();
            ((DistrictWheelAdapter) activity.countyWheel.getViewAdapter()).notifyDataChanged();
        }
    }
}
