/*
 * When run, sends the INSERT_CORNER command name, as a string, to the renderer held by the
 * edit-room activity's room fragment.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class InsertCornerRunnable implements Runnable {
    final EditRoomActivity activity;

    InsertCornerRunnable(EditRoomActivity editRoomActivity) {
        activity = editRoomActivity;
    }

    @Override
    public void run() {
        activity.roomFragment.ygView.render.ygCmd(YgViewRender.YG_COMMAND.INSERT_CORNER.name());
    }
}
