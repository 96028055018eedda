/*
 * Runnable posted by AddManContactCallback so the list adapter refreshes on the UI thread once
 * selectedUsers is filled.
 */
package com.landelin.ygtool.activity.old.person;

class AddManContactDoneTask implements Runnable {
    final AddManContactCallback callback;

    AddManContactDoneTask(AddManContactCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.activity.adapter.notifyDataSetChanged();
    }
}
