/*
 * Applies a location choice from the company ranking's classify popup. The chosen id goes into
 * searchLocation, with an empty string for row 0, and its name goes into sort4Text. The popup then
 * closes and companies reload from an emptied list at page 0.
 */
package com.landelin.ygtool.activity.all.home;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CompanyCategoryModel;

class CompanyCategoryClickListener implements AdapterView.OnItemClickListener {
    final CompanyRankActivity activity;

    CompanyCategoryClickListener(CompanyRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            // Row 0 is the catch-all entry, so its id is not read and the filter becomes an empty
            // string instead.
            case 0:
                this.activity.searchLocation = "";
                this.activity.sort4Text.setText(((CompanyCategoryModel)this.activity.categories.get(position)).getName());
                this.activity.dismissClassifyPopup();
                // Emptying the list and resetting page before loadCompanies starts the new filter
                // from its first page, so rows loaded under the previous filter are dropped.
                this.activity.designers.clear();
                this.activity.page = 0;
                this.activity.loadCompanies();
                break;
            default:
                this.activity.searchLocation = ((CompanyCategoryModel)this.activity.categories.get(position)).getId();
                this.activity.sort4Text.setText(((CompanyCategoryModel)this.activity.categories.get(position)).getName());
                this.activity.dismissClassifyPopup();
                this.activity.designers.clear();
                this.activity.page = 0;
                this.activity.loadCompanies();
        }

    }
}
