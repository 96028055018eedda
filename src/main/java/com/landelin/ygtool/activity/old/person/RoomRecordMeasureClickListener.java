/*
 * Click handler that starts MeasureRoomMainActivity from RoomRecordActivity through its
 * startActivity helper, passing no data and asking for no result.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.old.measure.MeasureRoomMainActivity;

/**
 * 点击空按钮监听
 *
 */

class RoomRecordMeasureClickListener implements View.OnClickListener {

    final RoomRecordActivity roomActivity;

    RoomRecordMeasureClickListener(RoomRecordActivity roomActivity) {
        this.roomActivity = roomActivity;
    }

    @Override
    public void onClick(View v) {
        roomActivity.startActivity(MeasureRoomMainActivity.class);
    }
}
