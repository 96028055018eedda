/*
 * Turns pull-to-refresh on the materials list into a full project reload; load-more does nothing
 * because the whole business list arrives in one reply.
 */
package com.landelin.ygtool.activity.all.me;

import com.landelin.ygtool.widgets.RefreshListHelper;

class BindChangeListener implements RefreshListHelper.RefreshCallback {
    final MaterialsBusinessManagementActivity activity;

    BindChangeListener(MaterialsBusinessManagementActivity act) {
        this.activity = act;
    }
    @Override
    public void onRefresh() {
        activity.loadProjectDetails();
    }

    @Override
    public void onLoadMore() {

    }
}
