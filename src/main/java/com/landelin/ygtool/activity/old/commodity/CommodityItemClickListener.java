/*
 * Opens the commodity detail screen for a tapped list row, passing the id of the commodity at that
 * row's position.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.UserSession;

class CommodityItemClickListener implements AdapterView.OnItemClickListener {
    final CommodityDisplayActivity activity;

    CommodityItemClickListener(CommodityDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // User types 1 and 2 both open CommodityInfoActivity the same way; any other value of
        // UserSession.getNowType() makes the tap do nothing.
        switch (UserSession.getNowType()) {
            case 1:
                activity.startActivity(CommodityInfoActivity.class, activity.commodities.get(position).getId());
                break;
            case 2:
                activity.startActivity(CommodityInfoActivity.class, activity.commodities.get(position).getId());
                break;
        }
    }
}
