/*
 * Handles the add button on the work address list. It builds a blank address with the screen's
 * list type and the current user's owner id, then opens the address editor for a result with
 * request code 58.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.model.WorkAddressModel;

class AddWorkAddressClickListener implements View.OnClickListener {
    final WorkAddressActivity activity;

    AddWorkAddressClickListener(WorkAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        WorkAddressModel address = new WorkAddressModel();
        address.setType(activity.listType);
        address.setUser_id(BaseActivity.getNowUser()
                .getOwner_id());
        activity.startActivityForResult(EditAddressListActivity.class,
                address, 58);
    }
}
