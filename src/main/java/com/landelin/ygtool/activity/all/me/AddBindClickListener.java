/*
 * Opens BindUserActivity from the title-bar button with request code 28, which onActivityResult in
 * MaterialsBusinessManagementActivity answers by reloading the project.
 */
package com.landelin.ygtool.activity.all.me;

import android.view.View;

import com.landelin.ygtool.activity.old.person.BindUserActivity;

class AddBindClickListener implements View.OnClickListener {
    final MaterialsBusinessManagementActivity activity;

    AddBindClickListener(MaterialsBusinessManagementActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(BindUserActivity.class,
                5, 28);
    }
}
