/*
 * Runnable queued by EditRoomClickListener that sends the FINISH command name to the room
 * fragment's renderer, reaching the activity through the listener it holds.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class FinishRoomRunnable implements Runnable {
    final EditRoomClickListener listener;

    FinishRoomRunnable(EditRoomClickListener editRoomClickListener) {
        listener = editRoomClickListener;
    }

    @Override
    public void run() {
        listener.activity.roomFragment.ygView.render.ygCmd(YgViewRender.YG_COMMAND.FINISH.name());
    }
}
