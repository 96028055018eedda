/*
 * Applies an area picked in the second popup by storing its id as areaId, showing its name and
 * rerunning searchNearby. It does not call resetParams, so earlier choices stay in effect.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CompanyCategoryModel;

class ClassifyMaterialSecondItemListener implements AdapterView.OnItemClickListener {
    final ClassifyMaterialSearchActivity activity;

    ClassifyMaterialSecondItemListener(ClassifyMaterialSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Index i must match addressList in display order.
        this.activity.areaId = ((CompanyCategoryModel) this.activity.addressList.get(i)).getId();
        this.activity.distanceText.setText(((CompanyCategoryModel) this.activity.addressList.get(i)).getName());
        this.activity.addressPopup.dismiss();
        this.activity.searchNearby();
    }
}
