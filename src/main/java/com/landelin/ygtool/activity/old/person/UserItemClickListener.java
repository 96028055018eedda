/*
 * Opens DecorationOrderActivity for the tapped user, passing that user's id.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {

    final UserManagerActivity activity;

    UserItemClickListener(UserManagerActivity userManagerActivity) {
        this.activity = userManagerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position indexes users directly, so users must match the adapter's order.
        activity.startActivity(DecorationOrderActivity.class, activity.users
                .get(position).getUserid());
    }
}
