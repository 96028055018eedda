/*
 * Applies a district choice from the designer ranking's popup. categoryId takes the row's id, or
 * an empty string for row 0, and nearbyText shows the row's name. The popup then closes and
 * designers reload from page 0.
 */
package com.landelin.ygtool.activity.all.home;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CompanyCategoryModel;

class DesignerCategoryClickListener implements AdapterView.OnItemClickListener {
    final DesignerRankActivity activity;

    DesignerCategoryClickListener(DesignerRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            // Row 0 is the nearby-location entry that DesignerRankActivity adds first with an
            // empty id, so both branches set the same empty categoryId for it.
            case 0:
                this.activity.categoryId = "";
                this.activity.nearbyText.setText(((CompanyCategoryModel)this.activity.categories.get(position)).getName());
                this.activity.dismissPopup();
                // Clearing designers and resetting page matters because onTaskSuccess appends each
                // reply to the list; without this the new district's rows would follow the old
                // ones.
                this.activity.designers.clear();
                this.activity.page = 0;
                this.activity.loadDesigners();
                break;
            default:
                this.activity.categoryId = ((CompanyCategoryModel)this.activity.categories.get(position)).getId();
                this.activity.nearbyText.setText(((CompanyCategoryModel)this.activity.categories.get(position)).getName());
                this.activity.dismissPopup();
                this.activity.designers.clear();
                this.activity.page = 0;
                this.activity.loadDesigners();
        }

    }
}
