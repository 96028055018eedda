/*
 * Copies the typed name, area and address into the activity's room, then opens the measuring tool
 * with that room.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;

import com.landelin.ygtool.activity.old.measure.MeasureRoomToolActivity;

class NewRoomClickListener implements View.OnClickListener {
    final NewRoomActivity activity;

    NewRoomClickListener(NewRoomActivity newRoomActivity) {
        this.activity = newRoomActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.room.setName(activity.nameEdit.getText().toString());
        // The area is stored as the raw text typed, with no check that it is a number.
        this.activity.room.setHouse_area(activity.areaEdit.getText().toString());
        this.activity.room.setAddress(activity.addressEdit.getText().toString());
        // 44 is the request code; the room object is passed along, holding the values just copied
        // in.
        this.activity.startActivityForResult(MeasureRoomToolActivity.class, activity.room, 44);
    }
}
