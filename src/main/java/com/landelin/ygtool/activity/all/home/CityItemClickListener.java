/*
 * Handles a tap in the city picker. It turns the tapped row into a CitySortModel, caches it under
 * "key_selected_city", returns its name as the "city" extra and closes the picker.
 */
package com.landelin.ygtool.activity.all.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.model.CitySortModel;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelecterActivity activity;

    CityItemClickListener(CitySelecterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CitySortModel cityModel = null;
        if (this.activity.searchPending) {
            cityModel = (CitySortModel)this.activity.cityAdapter.getItem(position);
        } else {
            // Outside search mode the tapped position is one ahead of the adapter index, so
            // position 3 reads adapter item 2.
            cityModel = (CitySortModel)this.activity.cityAdapter.getItem(position-1);
        }

        CacheStore.put("key_selected_city", cityModel);
        Intent data = new Intent();
        data.putExtra("city", cityModel.getName());
        // -1 is Activity.RESULT_OK, so the caller receives a successful result carrying the city
        // name.
        this.activity.setResult(-1, data);
        this.activity.finish();
    }
}
