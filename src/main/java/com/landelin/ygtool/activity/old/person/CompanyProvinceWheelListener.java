/*
 * Rebuilds the city and district wheels of SetCompanyDataActivity when the province wheel moves.
 * It stores the new index in currentIndex, which CompanyCityWheelListener later reads. It then
 * fills cityItems with that province's cities and districtItems with the counties of its first
 * city. Both wheels reset to 0 before both adapters refresh.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CompanyProvinceWheelListener implements OnWheelChangedListener {

    final SetCompanyDataActivity activity;

    CompanyProvinceWheelListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (oldValue != newValue) {
            // Set first, because every lookup below and every later city change indexes provinces
            // through currentIndex.
            activity.currentIndex = newValue;
            activity.cityItems.clear();
            activity.districtItems.clear();
            activity.cityItems.addAll(activity.provinces.get(
                    activity.currentIndex).getCity());
            // City 0 is used because the city wheel is reset to 0 just below, so the districts
            // must match it.
            if (activity.provinces.get(activity.currentIndex).getCity().get(0)
                    .getCounty().size() > 0)
                activity.districtItems.addAll(activity.provinces
                        .get(activity.currentIndex).getCity().get(0)
                        .getCounty());
            // Resets the positions before the adapters refresh, so neither wheel keeps an index
            // from the previous province's list.
            activity.cityWheel.setCurrentItem(0);
            activity.districtWheel.setCurrentItem(0);
            ((DistrictWheelAdapter) activity.cityWheel.getViewAdapter()).notifyDataChanged();
            ((DistrictWheelAdapter) activity.districtWheel.getViewAdapter())
                    .notifyDataChanged();
        }
    }
}
