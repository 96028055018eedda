/*
 * Applies a choice from the person dialog: shows the name, uses no filter for index 0 or else the
 * user id of managers entry which-1 (e.g. index 2 gives the second manager), then restarts loading
 * from page 0.
 */
package com.landelin.ygtool.activity.foreman;

import android.content.DialogInterface;

import com.landelin.ygtool.model.UserModel;

class PersonClickListener implements android.content.DialogInterface.OnClickListener {
    final CompanyHomeFragment fragment;

    PersonClickListener(CompanyHomeFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.personFilterLabel.setText(fragment.personNames[which]);
        if (which == 0) {
            fragment.personId = "";
        } else {
            fragment.personId = ((UserModel) fragment.managers.get(which - 1)).getUserid();
        }
        fragment.pageIndex = 0;
        fragment.loadOrders();
    }
}
