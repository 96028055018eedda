/*
 * Applies a district chosen from the area list: it sets filterId, shows the chosen name, closes
 * the area popup and reloads the goods.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.address.DistrictModel;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialsDisplayActivity activity;

    DistrictItemClickListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 gives an empty filterId, and row n reads districts entry n-1; areaNames, however,
        // is read at n directly.
        if (position == 0) {
            activity.filterId = "";
        } else {
            activity.filterId = ((DistrictModel) activity.districts.get(position - 1)).getId();
        }
        activity.areaText.setText((CharSequence) activity.areaNames.get(position));
        activity.dismissAreaPopup();
        activity.loadGoods(false);
    }
}
