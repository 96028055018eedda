/*
 * Applies the service type picked in the third popup. Row 0 resets params, sets page to "1" and
 * reloads through loadNearby; any other row sets page to "2", keeps its id in extraKey and runs
 * searchNearby.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CompanyCategoryModel;

class ClassifyMaterialThirdItemListener implements AdapterView.OnItemClickListener {
    final ClassifyMaterialSearchActivity activity;

    ClassifyMaterialThirdItemListener(ClassifyMaterialSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (i) {
            // Row 0 is the first-level entry, and its id is not read.
            case 0:
                this.activity.serviceText.setText(((CompanyCategoryModel) this.activity.serviceTypeList.get(i)).getName());
                // Clears the selection, switches to type "1" and reloads the first-level data,
                // leaving extraKey unchanged.
                this.activity.resetParams();
                this.activity.page = "1";
                this.activity.servicePopup.dismiss();
                this.activity.loadNearby();
                return;
            default:
                // E.g. row 2 sets page to "2" and extraKey to serviceTypeList.get(2).getId(),
                // keeping the other params.
                this.activity.page = "2";
                this.activity.extraKey = ((CompanyCategoryModel) this.activity.serviceTypeList.get(i)).getId();
                this.activity.serviceText.setText(((CompanyCategoryModel) this.activity.serviceTypeList.get(i)).getName());
                this.activity.servicePopup.dismiss();
                this.activity.searchNearby();
                return;
        }
    }
}
