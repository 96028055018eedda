/*
 * Refreshes the district wheel of SetCompanyDataActivity when its city wheel moves. The counties
 * of the new city are read from the province at currentIndex, which CompanyProvinceWheelListener
 * keeps. The district wheel then resets to its first entry.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.adapter.DistrictWheelAdapter;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CompanyCityWheelListener implements OnWheelChangedListener {

    final SetCompanyDataActivity activity;

    CompanyCityWheelListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // The same index skips the refresh and keeps the current district.
        if (oldValue != newValue) {

            activity.districtItems.clear();
            // Relies on currentIndex being set by the province listener, so the city index is
            // looked up in the province on screen.
            if (activity.provinces.get(activity.currentIndex).getCity().get(newValue)
                    .getCounty().size() > 0)
                activity.districtItems.addAll(activity.provinces
                        .get(activity.currentIndex).getCity().get(newValue)
                        .getCounty());
            ((DistrictWheelAdapter) activity.districtWheel.getViewAdapter())
                    .notifyDataChanged();
            activity.districtWheel.setCurrentItem(0);
        }
    }
}
