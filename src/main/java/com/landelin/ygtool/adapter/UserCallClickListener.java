package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.UserModel;

/**
 * Call-icon handler for UserCallAdapter. It reads the row position from the icon's Integer tag,
 * takes that UserModel from the adapter list and passes its telephone number to callPhone.
 */
class UserCallClickListener implements View.OnClickListener {
    final UserCallAdapter adapter;

    UserCallClickListener(UserCallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callPhone(((UserModel) adapter.mList.get((Integer) v
                .getTag())).getTelephone());
    }
}
