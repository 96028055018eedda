/*
 * Shows the materials list's refresh indicator, then requests its data.
 */
package com.landelin.ygtool.activity;

class RefreshRunnable implements Runnable {
    final SelectMaterialsActivity activity;

    RefreshRunnable(SelectMaterialsActivity selectMaterialsActivity) {
        activity = selectMaterialsActivity;
    }

    @Override
    public void run() {
        activity.recyclerView.setRefreshing(true);
        activity.requestData();
    }
}
