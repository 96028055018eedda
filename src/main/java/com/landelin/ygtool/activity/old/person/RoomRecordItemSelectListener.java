/*
 * Row click handler that RoomRecordSwipeMenuCreator installs when RoomRecordActivity has a
 * selecting action type; it reaches the activity through the creator. With actionType "1" it asks
 * ProtocolBill to add the tapped record to the order and remembers the record's id and name. With
 * "3" it returns the record id as extra "data" with RESULT_OK and finishes.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.views.Model.HistoryOfRoom;

class RoomRecordItemSelectListener implements AdapterView.OnItemClickListener {
    final RoomRecordSwipeMenuCreator parent;

    RoomRecordItemSelectListener(RoomRecordSwipeMenuCreator menuCreator) {
        parent = menuCreator;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The creator installs this listener only after checking that actionType is non-empty and
        // is 1 or 3; any other value falls through both branches and does nothing.
        if (parent.roomActivity.actionType.equals("1")) {
            parent.roomActivity.isControl.add(false);
            parent.roomActivity.showDialog();
            ProtocolBill.getInstance().addRoomRecordToOrder(parent.roomActivity,
                    parent.roomActivity.orderId,
                    ((HistoryOfRoom) parent.roomActivity.records.get(i)).getRecord_id());
            // The record id and name are stored on the activity after the request is sent, both
            // read from the same position i.
            parent.roomActivity.drawRecordId = ((HistoryOfRoom) parent.roomActivity.records.get(i)).getRecord_id();
            parent.roomActivity.drawRecordName = ((HistoryOfRoom) parent.roomActivity.records.get(i)).getName();
        } else if (parent.roomActivity.actionType.equals("3")) {
            Intent back = new Intent();
            back.putExtra(
                    "data",
                    ((HistoryOfRoom) parent.roomActivity.records.get(i)).getRecord_id());
            parent.roomActivity.setResult(Activity.RESULT_OK, back);
            parent.roomActivity.finish();
        }
    }
}
