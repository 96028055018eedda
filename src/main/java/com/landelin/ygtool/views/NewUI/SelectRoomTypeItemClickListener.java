/*
 * Returns the tapped room type's name to the caller and closes the screen.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.views.Model.RoomType;

class SelectRoomTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectRoomTypeActivity activity;

    SelectRoomTypeItemClickListener(SelectRoomTypeActivity selectRoomTypeActivity) {
        this.activity = selectRoomTypeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The original name is sent, not the spaced display text; joining with an empty string
        // turns a null name into the text "null".
        intent.putExtra("data", "" + ((RoomType) this.activity.roomTypes.get(position)).getName());
        // -1 is the value of Activity.RESULT_OK, and the name goes back under the "data" key.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }

}
