/*
 * Handles taps on the category tabs of the materials display by clearing the filters, choosing a
 * category id and reloading the goods.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.model.NavigationBean;
import com.landelin.ygtool.widgets.ScrollTabs;

class CategoryTabSelectListener implements ScrollTabs.ItemClickListener {
    final MaterialsDisplayActivity activity;

    CategoryTabSelectListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String title) {
        activity.resetFilters();
        // Tab 0 sets an empty id, and tab n reads navigation entry n-1, so tab 2 reads entry 1.
        if(position == 0) {
            activity.categoryId = "";
        } else {
            activity.categoryId = ((NavigationBean) activity.storeMaterials.getNavigation().get(position - 1)).getCategory_id();
        }
        activity.loadGoods(true);
    }
}
