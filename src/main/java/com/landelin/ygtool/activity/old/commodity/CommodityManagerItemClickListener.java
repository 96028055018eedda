/*
 * Opens the detail page for a tapped row, sending only that row's goods id.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CommodityModel;

class CommodityManagerItemClickListener implements AdapterView.OnItemClickListener {

    private final CommodityManagerActivity activity;

    CommodityManagerItemClickListener(CommodityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The model only carries the id; it is read straight back and never passed on.
        CommodityModel cModel = new CommodityModel();
        // position indexes displayList, the filtered list the adapter shows.
        cModel.setId(activity.displayList.get(position).getId());
        activity.startActivity(CommodityInfoActivity.class, cModel.getId());
    }

}
