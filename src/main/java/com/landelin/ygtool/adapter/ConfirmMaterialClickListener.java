/*
 * Row click handler for ProcessAdapter. It puts the id of the process at the captured position
 * under "i_id" and starts ConfirmMaterialActivity for a result, using request code 23, through the
 * adapter's context.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.old.decoration.ConfirmMaterialActivity;
import com.landelin.ygtool.model.qualityline.ProcessModel;

import java.util.HashMap;
import java.util.Map;

class ConfirmMaterialClickListener implements View.OnClickListener {
    final ProcessAdapter adapter;
    final int position;

    ConfirmMaterialClickListener(ProcessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> map = new HashMap();
        // The item is read at click time, so the adapter must still hold a ProcessModel at this
        // position.
        map.put("i_id", ((ProcessModel) adapter.getItem(position)).getId());
        adapter.context.startActivityForResult(
                ConfirmMaterialActivity.class, map, 23);
    }
}
