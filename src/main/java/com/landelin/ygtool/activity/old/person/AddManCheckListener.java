/*
 * Tracks which users are checked in the add-member list and keeps the title button's count
 * current. In tribe mode it fills tribeMembers and keeps existing members checked; otherwise it
 * fills memberIds and inviteIds for a new group.
 */
package com.landelin.ygtool.activity.old.person;

import android.widget.CompoundButton;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.UserSelectAdapter;
import com.landelin.ygtool.model.UserModel;

class AddManCheckListener implements UserSelectAdapter.OnUserCheckListener {
    final AddManActivity activity;

    AddManCheckListener(AddManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserChecked(CompoundButton buttonView, boolean checked, UserModel user, int position) {
        if (BaseActivity.isTribe) {
            // Users already in selectedUsers cannot be unchecked: the box is forced back on and no
            // list changes.
            if (this.activity.selectedUsers.contains(user)) {
                if (!checked) {
                    buttonView.setChecked(true);
                }
            } else if (checked) {
                // Adds users.get(position) rather than user, so position must index users.
                this.activity.tribeMembers.add(this.activity.users.get(position));
            } else {
                this.activity.tribeMembers.remove(this.activity.users.get(position));
            }
            // The label shows the count, e.g. two picked members give 确定(2), while zero gives
            // plain 确定.
            this.activity.mTitle.setRightText(this.activity.tribeMembers.size() == 0 ? "确定" : "确定(" + this.activity.tribeMembers.size() + ")");
            return;
        }
        if (checked) {
            // memberIds and inviteIds are changed together, keeping their entries in step for the
            // group name built in AddManSubmitListener.
            this.activity.memberIds.add(user.getUsername());
            this.activity.inviteIds.add(user.getNickname());
        } else {
            this.activity.memberIds.remove(user.getUsername());
            this.activity.inviteIds.remove(user.getNickname());
        }
        this.activity.mTitle.setRightText(this.activity.memberIds.size() == 0 ? "确定" : "确定(" + this.activity.memberIds.size() + ")");
    }
}
