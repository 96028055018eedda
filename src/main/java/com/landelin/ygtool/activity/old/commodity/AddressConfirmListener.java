/*
 * Confirms the region picker on the commodity select screen. It reads the current province, city
 * and county wheel positions and joins their names into one space-separated region text. It then
 * stores the city's id and shows the city name as the title bar's right text. Finally it closes
 * the picker and reloads commodities from the first page.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import com.landelin.ygtool.model.address.DistrictModel;
import com.spreada.utils.chinese.ZHConverter;

class AddressConfirmListener implements View.OnClickListener {
    final CommoditySelectActivity activity;

    AddressConfirmListener(CommoditySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When countyItems is empty the county part is an empty string, so the text ends with a
        // trailing space, as in "A B ".
        activity.selectedRegion = ((DistrictModel) activity.provinceItems.get(activity.provinceWheel.getCurrentItem()))
                .getName()
                + " "
                + ((DistrictModel) activity.cityItems.get(activity.cityWheel.getCurrentItem())).getName()
                + " "
                + (activity.countyItems.size() > 0 ? ((DistrictModel) activity.countyItems.get(
                activity.countyWheel.getCurrentItem())).getName() : "");
        activity.categoryId = ((DistrictModel) activity.cityItems.get(activity.cityWheel.getCurrentItem())).getId();
        // Both branches set the same right text; only the non-empty county case also copies the
        // city id into brandId.
        if (activity.countyItems.size() > 0) {
            activity.brandId = ((DistrictModel) activity.cityItems.get(activity.cityWheel.getCurrentItem())).getId();
            activity.mTitle.setRightText(((DistrictModel) activity.cityItems.get(activity.cityWheel.getCurrentItem()))
                    .getName());
        } else {
            activity.mTitle.setRightText(((DistrictModel) activity.cityItems.get(activity.cityWheel.getCurrentItem()))
                    .getName());
        }
        // The conversion runs on the fully joined text, after all three names are in place.
        activity.selectedRegion = ZHConverter.getInstance(1).convert(activity.selectedRegion);
        activity.pickerDialog.dismiss();
        // Resetting pageIndex to 1 before loadCommodities makes the reload start at the first
        // page.
        activity.pageIndex = 1;
        activity.loadCommodities();
    }
}
