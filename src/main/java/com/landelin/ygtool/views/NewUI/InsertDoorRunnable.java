/*
 * When run, sends the INSERT_DOOR command name, as a string, to the renderer of the edit-room
 * activity's room fragment.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class InsertDoorRunnable implements Runnable {
    final EditRoomActivity activity;

    InsertDoorRunnable(EditRoomActivity editRoomActivity) {
        activity = editRoomActivity;
    }

    @Override
    public void run() {
        activity.roomFragment.ygView.render.ygCmd(YgViewRender.YG_COMMAND.INSERT_DOOR.name());
    }
}
