/*
 * Wraps the fragment's filterContacts in a Runnable so it can be passed to anything that takes
 * one, such as runOnUiThread.
 */
package com.landelin.ygtool.activity.old.message;

class RefreshRunnable implements Runnable {

    final MessageFragment fragment;

    RefreshRunnable(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void run() {
        this.fragment.filterContacts();
    }
}
