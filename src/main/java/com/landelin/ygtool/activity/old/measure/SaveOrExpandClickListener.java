/*
 * Handles the save-or-expand button, choosing between switching expansion view and saving based on
 * drawing type, view mode and user type.
 */
package com.landelin.ygtool.activity.old.measure;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class SaveOrExpandClickListener implements View.OnClickListener {
    final MeasureRoomToolActivity activity;

    SaveOrExpandClickListener(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For a drawing of type ROOM the button only enters expansion view, regardless of mode.
        if (activity.type == YgViewRender.YG_TYPE.ROOM.ordinal()) {
            activity.ygView.render.ygCmd("EnterExpansionView");
        } else {
            // Outside ROOM type, the edit view enters expansion and the expansion view leaves it.
            if (activity.mode == YgViewRender.YG_VIEWMODE.ROOM_EDIT_VIEW.ordinal()) {
                activity.ygView.render.ygCmd("EnterExpansionView");
            } else if (activity.mode == YgViewRender.YG_VIEWMODE.ROOM_EXPANSION_VIEW.ordinal()) {
                activity.ygView.render.ygCmd("LeaveExpansionView");
            } else if (BaseActivity.getNowType() == 1
                    || BaseActivity.getNowType() == 3) {
                activity.ygView.queueEvent(new SaveTask(this));
            } else if (BaseActivity.getNowType() == 2) {
                if (activity.historyRoom.isProject) {
                    activity.showToast("项目图纸不能保存");
                } else {
                    // backConfirmed is set at click time, before the queued save has run.
                    activity.ygView.queueEvent(new SaveRoomRunnable(this));
                    activity.backConfirmed = true;
                }
            } else {
                // Any other user type only gets a toast and saves nothing.
                activity.showToast("只有业主和设计师能保存数据");
            }
        }
        // Runs on every branch, including ones that only show a toast.
        activity.ygView.requestRender();
    }
}
