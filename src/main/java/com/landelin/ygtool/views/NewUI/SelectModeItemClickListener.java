/*
 * Opens the new-room screen with the tapped room as its starting data.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.AdapterView;

class SelectModeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectModeActivity activity;

    SelectModeItemClickListener(SelectModeActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 清空房间 id 后再打开
        this.activity.rooms.get(position).setId("");
        // The id was cleared on the list's own object, so that room keeps the empty id after the
        // new-room screen returns; 44 is the request code.
        this.activity.startActivityForResult(NewRoomActivity.class, this.activity.rooms.get(position), 44);
    }
}
