/*
 * Responds to a tap on a tile by showing its name in a short toast; the screen stays open and no
 * result is returned.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.landelin.ygtool.views.Model.FloorTile;

class ComponentMateriaItemClickListener implements AdapterView.OnItemClickListener {
    final ComponentMateriaActivity activity;

    ComponentMateriaItemClickListener(ComponentMateriaActivity componentMateriaActivity) {
        this.activity = componentMateriaActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast means the activity's tiles list must hold FloorTile objects in the same order
        // as the rows.
        Toast.makeText(this.activity, "您选择了" + ((FloorTile) this.activity.tiles.get(position)).getName(), Toast.LENGTH_SHORT).show();
    }
}
