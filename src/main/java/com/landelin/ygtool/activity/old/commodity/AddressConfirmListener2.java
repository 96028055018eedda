/*
 * Confirm handler for the province/city/county picker dialog. It reads the current item of each of
 * the three wheels, builds one area string and sets the title's right text to the chosen city. It
 * then closes the dialog and reloads goods from the first page.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import com.spreada.utils.chinese.ZHConverter;

class AddressConfirmListener2 implements View.OnClickListener {
    final CommodityDisplayActivity activity;

    AddressConfirmListener2(CommodityDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Builds "province city county" with single spaces; with no counties the string ends in
        // "province city " with a trailing space.
        activity.selectedArea = activity.provinceItems.get(activity.provinceWheel.getCurrentItem()).getName() + " " + activity.cityItems.get(activity.cityWheel.getCurrentItem()).getName() + " " + (activity.countyItems.size() > 0 ? activity.countyItems.get(activity.countyWheel.getCurrentItem()).getName() : "");
        activity.provinceId = activity.cityItems.get(activity.cityWheel.getCurrentItem()).getId();
        if (activity.countyItems.size() > 0) {
            activity.cityId = activity.cityItems.get(activity.cityWheel.getCurrentItem()).getId();
            activity.mTitle.setRightText(activity.cityItems.get(activity.cityWheel.getCurrentItem()).getName());
        } else {
            // no counties to pick from, so the city names the selection
            activity.mTitle.setRightText(activity.cityItems.get(activity.cityWheel.getCurrentItem()).getName());
        }
        // Conversion runs on the finished string, so every part of the area text goes through
        // ZHConverter instance 1.
        activity.selectedArea = ZHConverter.getInstance(1).convert(activity.selectedArea);
        activity.dialog.dismiss();
        // The page is reset before loadGoods, so results for the new area start at page 1.
        activity.page = 1;
        activity.loadGoods();
    }
}
