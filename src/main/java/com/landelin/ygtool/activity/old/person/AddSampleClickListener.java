/*
 * Opens SampleEditActivity with no payload to add a new sample.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class AddSampleClickListener implements View.OnClickListener {

    final SampleDispayActivity activity;

    AddSampleClickListener(SampleDispayActivity sampleDispayActivity) {
        this.activity = sampleDispayActivity;
    }

    @Override
    public void onClick(View view) {
        // Request code 22 is the same code SampleItemClickListener uses when it opens an existing
        // sample.
        activity.startActivityForResult(SampleEditActivity.class, null, 22);
    }
}
