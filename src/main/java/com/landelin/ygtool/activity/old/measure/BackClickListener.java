/*
 * Routes a click on the back control to the activity's own back handling, so it behaves like the
 * system back key.
 */
package com.landelin.ygtool.activity.old.measure;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MeasureRoomToolActivity activity;

    BackClickListener(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Anything the activity does on back, such as confirming before leaving, also applies to
        // this button.
        activity.onBackPressed();
    }
}
