/*
 * Handles a click on an inspected-image cell according to the global mode from
 * BaseActivity.getNowType(). In mode 1 it collects the image paths from the adapter and opens
 * ViewBigPicActivity with that list and the clicked position. In mode 2 it toggles the cell's
 * checkbox. In any other mode the click does nothing.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.model.InspectedShowImgModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PhotoClickListener2 implements View.OnClickListener {
    final InspectedImageAdapter adapter;
    final int position;
    final InspectedImageAdapter.ImageItemViewHolder holder;

    PhotoClickListener2(InspectedImageAdapter adapter, int position,
                        InspectedImageAdapter.ImageItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        if (BaseActivity.getNowType() == 1) {
            Map<String, Object> intentDate = new HashMap();
            List<String> path = new ArrayList();
            for (InspectedShowImgModel model : adapter.images) {
                // Images without a path are left out of the list sent to the viewer.
                if (model.getImg_path() != null) {
                    path.add(model.getImg_path());
                }
            }
            intentDate.put("list", path);
            intentDate.put("position", position);
            adapter.activity.startActivity(ViewBigPicActivity.class, intentDate);
        } else if (BaseActivity.getNowType() == 2) {
            // Flips the checkbox held by the same row holder, so the checkbox's own change
            // listener runs as it would on a direct tap.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }
    }
}
