/*
 * Starts AddUserActivity for result with request code 3, passing a string that depends on the
 * selected tab.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class AddUserClickListener implements View.OnClickListener {

    final UserManagerActivity activity;

    AddUserClickListener(UserManagerActivity userManagerActivity) {
        this.activity = userManagerActivity;
    }

    @Override
    public void onClick(View view) {
        // The tab at index 1 sends "3"; every other tab sends "2".
        activity.startActivityForResult(
                AddUserActivity.class,
                (activity.selectedTab != 1 ? 2
                        : 3) + "", 3);
    }
}
