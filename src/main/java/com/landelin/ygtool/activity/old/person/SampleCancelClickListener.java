/*
 * Cancels headDialog of SampleEditActivity and picks no image.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class SampleCancelClickListener implements View.OnClickListener {

    final SampleEditActivity activity;

    SampleCancelClickListener(SampleEditActivity sampleEditActivity) {
        this.activity = sampleEditActivity;
    }

    @Override
    public void onClick(View view) {
        activity.headDialog.cancel();
    }
}
