/*
 * List-dialog handler for the room type; the clicked index labels classifyText from classifyItems
 * and takes the id from roomTypes, so the two must be index-aligned.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

class RoomTypeSelectListener implements DialogInterface.OnClickListener {
    final NewNewCommodityActivity activity;

    RoomTypeSelectListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.classifyText.setText(activity.classifyItems[which]);
        activity.categoryId = activity.roomTypes.get(which).getId();
    }
}
