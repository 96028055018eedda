/*
 * Turns on the materials store's refresh indicator and then calls loadNews, so the spinner shows
 * while the news loads.
 */
package com.landelin.ygtool.activity.old.commodity;

class StoreRefreshRunnable implements Runnable {
    final MaterialsStoreActivity activity;

    StoreRefreshRunnable(MaterialsStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadNews();
    }
}
