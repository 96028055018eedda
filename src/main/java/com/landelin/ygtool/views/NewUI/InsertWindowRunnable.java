/*
 * When run, sends the INSERT_WINDOW command name, as a string, to the renderer held by the
 * edit-room activity's room fragment.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class InsertWindowRunnable implements Runnable {
    final EditRoomActivity activity;

    InsertWindowRunnable(EditRoomActivity editRoomActivity) {
        activity = editRoomActivity;
    }

    @Override
    public void run() {
        activity.roomFragment.ygView.render.ygCmd(YgViewRender.YG_COMMAND.INSERT_WINDOW.name());
    }
}
