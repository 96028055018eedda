/*
 * Keeps the activity's two selection lists, usernames and nicknames, in step with each row's
 * checkbox, and shows the selected count on the title's right button. Checking adds both names and
 * unchecking removes both.
 */
package com.landelin.ygtool.activity.old.person;

import android.widget.CompoundButton;

import com.landelin.ygtool.adapter.UserSelectAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

class InviteManCheckListener implements UserSelectAdapter.OnUserCheckListener {
    private final InviteManActivity activity;

    InviteManCheckListener(InviteManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserChecked(CompoundButton button, boolean isChecked, UserModel model, int index) {
        button.setBackgroundResource(isChecked ? R.drawable.choose
                : R.drawable.unchoose);
        if (isChecked) {
            activity.selectedUserNames.add(model.getUsername());
            activity.selectedNickNames.add(model.getNickname());
        } else {
            activity.selectedUserNames.remove(model.getUsername());
            activity.selectedNickNames.remove(model.getNickname());
        }
        // The count comes from selectedUserNames only: zero selected reads "确定", three selected
        // reads "确定(3)".
        activity.mTitle.setRightText(activity.selectedUserNames.size() == 0 ? "确定" : "确定("
                + activity.selectedUserNames.size() + ")");
    }
}
