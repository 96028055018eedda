/*
 * Handles a long press on the user list. It records the row in selectedUser, which
 * UnbindConfirmListener reads. For user types 1, 5 and 6 it shows a yes/no dialog to delete and
 * unbind that user.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.BaseActivity;

class UserLongClickListener implements AdapterView.OnItemLongClickListener {

    final UserManagerActivity activity;

    UserLongClickListener(UserManagerActivity userManagerActivity) {
        this.activity = userManagerActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        // Stores the pressed row index in selectedUser. The confirm listener reads it to pick the
        // user to unbind.
        activity.selectedUser = position;
        // Other user types get no dialog, but selectedUser is still updated above.
        if (BaseActivity.getNowType() == 1 || BaseActivity.getNowType() == 6
                || BaseActivity.getNowType() == 5)
            new AlertDialog.Builder(activity).setTitle("解绑用户")
                    .setMessage("确认删除并解绑该用户么？")
                    .setPositiveButton("是", new UnbindConfirmListener(this))
                    .setNegativeButton("否", new UnbindCancelListener(this))
                    .show();
        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }
}
