/*
 * Handles a title-button click based on the activity's mode. Mode 0 opens LedgementActivity with
 * the room name, and modes 1 and 2 finish the current edit.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;

import com.landelin.ygtool.util.FileLogger;

//右键监听
class EditRoomClickListener implements View.OnClickListener {
    final EditRoomActivity activity;

    EditRoomClickListener(EditRoomActivity editRoomActivity) {
        activity = editRoomActivity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.mode) {
            case 0:
                activity.startActivity(LedgementActivity.class, activity.roomName);
                break;
            case 1:
            case 2:
                FileLogger.error("mTitle.getRightText()", "完成");
                // FINISH is queued on ygView rather than run here. Mode is reset to 0 and the
                // button refreshed without waiting for the queued command, and any other mode does
                // nothing.
                activity.roomFragment.ygView.queueEvent(new FinishRoomRunnable(this));
                activity.mode = 0;
                activity.updateTitleButton();
                break;
        }


    }
}
