/*
 * Returns the tapped FloorTile to MaterialActivity's caller. The tile is stamped with the room
 * type's id as its category string, put in the result intent under "data", and the activity
 * finishes with RESULT_OK.
 */
package com.landelin.ygtool.views.NewUI;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.views.Model.FloorTile;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

class MaterialItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialActivity activity;

    MaterialItemClickListener(MaterialActivity materialActivity) {
        activity = materialActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        ((FloorTile) activity.tiles.get(position)).setCategory_id(activity.roomType.getId() + "");
        HashMap data = new Gson().fromJson(new Gson().toJson(activity.tiles.get(position)), HashMap.class);
        // The tile travels as a Serializable extra, so the category set above is part of what the
        // caller receives.
        intent.putExtra("data", (Serializable) activity.tiles.get(position));

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
