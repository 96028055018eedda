/*
 * Checked-change handler fixed to one list position when it is created. Each toggle passes the
 * button, its new checked state, the UserModel at that position in the adapter's users list, and
 * the position to the adapter's listener.
 */
package com.landelin.ygtool.adapter;

import android.widget.CompoundButton;

import com.landelin.ygtool.model.UserModel;

class UserCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UserSelectAdapter adapter;
    final int position;

    UserCheckedChangeListener(UserSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        adapter.listener.onUserChecked(button, isChecked, (UserModel) adapter.users.get(position),
                position);
    }
}
