/*
 * Cancel button of the memo editor's photo-source dialog. It closes the dialog without choosing a
 * source, and cancel() also fires any cancel listener set on the dialog.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    ProductMemoEditActivity activity;

    CancelClickListener(ProductMemoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.cancel();
    }
}
