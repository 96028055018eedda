package com.landelin.ygtool.activity.all.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Filters the city list as the user types. While a search is shown the header rows (current and
 * GPS city) are taken off the list, so list positions and adapter indexes match (searchPending).
 */
class CitySearchTextWatcher implements TextWatcher {
    final CitySelecterActivity activity;

    CitySearchTextWatcher(CitySelecterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            if (this.activity.searchPending) {
                this.activity.searchPending = false;
                this.activity.cityListView.addHeaderView(this.activity.headerView, null, false);
            }
        } else if (!this.activity.searchPending) {
            this.activity.searchPending = true;
            this.activity.cityListView.removeHeaderView(this.activity.headerView);
        }
        this.activity.filterCities(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
