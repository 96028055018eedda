/*
 * Turns on the list's refreshing indicator and then starts a goods load, without touching page or
 * loadMore.
 */
package com.landelin.ygtool.activity.old.commodity;

class RefreshRunnable implements Runnable {
    final MaterialsDisplayActivity activity;

    RefreshRunnable(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recyclerView.setRefreshing(true);
        activity.loadGoods(false);
    }
}
