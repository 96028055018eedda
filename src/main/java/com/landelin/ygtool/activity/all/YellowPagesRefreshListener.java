/*
 * Pull-to-refresh callback for the yellow pages list: a refresh reloads services for the current
 * category, and load-more does nothing.
 */
package com.landelin.ygtool.activity.all;

import com.landelin.ygtool.widgets.RefreshListHelper;

class YellowPagesRefreshListener implements RefreshListHelper.RefreshCallback{
    final YellowPagesActivity activity;

    YellowPagesRefreshListener(YellowPagesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.loadServices();
    }

    @Override
    public void onLoadMore() {

    }
}
