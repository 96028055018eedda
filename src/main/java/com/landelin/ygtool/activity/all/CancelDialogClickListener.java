/*
 * Cancel button of the address editor's photo dialog; it only cancels the dialog and picks no
 * image.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final EditAddressListActivity activity;

    CancelDialogClickListener(EditAddressListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.cancel();
    }
}
