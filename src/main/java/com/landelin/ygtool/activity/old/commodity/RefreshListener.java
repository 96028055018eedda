/*
 * On a pull-to-refresh of the materials display, it resets paging to page 1, clears loadMore and
 * reloads the goods.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MaterialsDisplayActivity activity;

    RefreshListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadMore = false;
        activity.loadGoods(false);
    }
}
