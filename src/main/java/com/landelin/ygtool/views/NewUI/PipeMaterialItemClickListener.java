/*
 * Returns the tapped tile to the caller, marked with the current room type's id, and closes the
 * screen.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PipeMaterialItemClickListener implements AdapterView.OnItemClickListener {
    final PipeMaterialActivity activity;

    PipeMaterialItemClickListener(PipeMaterialActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The tile in the list is changed in place; its category id is set to the room type id
        // joined to an empty string, making it text.
        this.activity.tiles.get(position).setCategory_id("" + this.activity.roomType.getId());
        // The cast makes putExtra use its Serializable overload, so the tile's class must be
        // Serializable.
        intent.putExtra("data", (Serializable) this.activity.tiles.get(position));
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
