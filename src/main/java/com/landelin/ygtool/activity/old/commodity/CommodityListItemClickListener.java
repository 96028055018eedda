package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

/** 条目点击监听器 */
class CommodityListItemClickListener implements AdapterView.OnItemClickListener {

    private final CommodityListActivity activity;

    CommodityListItemClickListener(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the goods id is passed, read from filteredGoods, the list the adapter shows.
        activity.startActivity(CommodityInfoActivity.class, activity.filteredGoods.get(position).getId());
    }

}
