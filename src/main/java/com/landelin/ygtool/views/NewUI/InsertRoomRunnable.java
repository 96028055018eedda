/*
 * When run, sends the INSERT_ROOM command name, as a string, to the renderer of the edit-room
 * activity's room fragment.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class InsertRoomRunnable implements Runnable {
    final EditRoomActivity activity;

    InsertRoomRunnable(EditRoomActivity editRoomActivity) {
        activity = editRoomActivity;

    }

    @Override
    public void run() {
        activity.roomFragment.ygView.render.ygCmd(YgViewRender.YG_COMMAND.INSERT_ROOM.name());
    }
}
