/*
 * When run, sends the REMOVE_SELECTION command name, as a string, to the renderer of the edit-room
 * activity's room fragment.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class RemoveSelectionRunnable implements Runnable {
    final EditRoomActivity activity;

    RemoveSelectionRunnable(EditRoomActivity editRoomActivity) {
        activity = editRoomActivity;
    }

    @Override
    public void run() {
        activity.roomFragment.ygView.render.ygCmd(YgViewRender.YG_COMMAND.REMOVE_SELECTION.name());
    }
}
