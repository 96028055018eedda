/*
 * Confirms the company area picker. It builds areaName as "province city district" from the
 * current wheel positions and records the matching province, city and district ids. The name is
 * converted with ZHConverter and shown in areaText, then areaDialog is closed.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.spreada.utils.chinese.ZHConverter;

class CompanyAddressConfirmListener implements View.OnClickListener {

    final SetCompanyDataActivity activity;

    CompanyAddressConfirmListener(
            SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onClick(View view) {
        // If districtItems is empty, the district part is "" and areaName ends in a space.
        activity.areaName = activity.provinceItems.get(activity.provinceWheel
                .getCurrentItem()).getName()
                + " "
                + activity.cityItems.get(activity.cityWheel.getCurrentItem())
                .getName()
                + " "
                + (activity.districtItems.size() > 0 ? activity.districtItems
                .get(activity.districtWheel.getCurrentItem())
                .getName() : "");
        activity.province_id = activity.provinceItems.get(
                activity.provinceWheel.getCurrentItem()).getId();
        activity.city_id = activity.cityItems.get(
                activity.cityWheel.getCurrentItem()).getId();
        // With no districts the id is an empty string; CompanySubmitClickListener sends it as is.
        activity.district_id = activity.districtItems.size() > 0 ? activity.districtItems
                .get(activity.districtWheel.getCurrentItem())
                .getId() : "";
        // Conversion happens after the ids are read; it changes only the display name, not the
        // stored ids.
        activity.areaName = ZHConverter.getInstance(1).convert(
                activity.areaName);
        activity.areaText.setText(activity.areaName);
        activity.areaDialog.dismiss();
    }
}
