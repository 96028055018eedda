/*
 * Passes a tab click from ScrollTabs to the activity's selectTab with the tab position; the title
 * is ignored.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.widgets.ScrollTabs;

class UserManagerTabListener implements ScrollTabs.ItemClickListener {

    final UserManagerActivity activity;

    UserManagerTabListener(UserManagerActivity userManagerActivity) {
        this.activity = userManagerActivity;
    }

    @Override
    public void onItemClick(int position, String fragment_title) {
        activity.selectTab(position);
    }
}
