/*
 * Runs on the UI thread after the invite load callback has filled selectedUsers, giving that list
 * to the adapter and redrawing the rows.
 */
package com.landelin.ygtool.activity.old.person;

class InviteManRefreshTask implements Runnable {
    private final InviteManLoadCallback callback;

    InviteManRefreshTask(InviteManLoadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.activity.adapter.setUsers(callback.activity.selectedUsers);
        callback.activity.adapter.notifyDataSetChanged();
    }
}
