/*
 * Row click handler for RoomRecordActivity that opens MeasureRoomToolActivity for the tapped
 * record. It passes records.get(i) with request code 44, so the result comes back to
 * RoomRecordActivity.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.old.measure.MeasureRoomToolActivity;

/**
 * 选择某条户型
 *
 */
class RoomRecordItemClickListener implements AdapterView.OnItemClickListener {

    final RoomRecordActivity roomActivity;

    RoomRecordItemClickListener(RoomRecordActivity roomActivity) {
        this.roomActivity = roomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 弹出相应户型对应的数据进行户型录制
        roomActivity.startActivityForResult(MeasureRoomToolActivity.class,
                roomActivity.records.get(i), 44);
    }
}
