/*
 * Opens the full-size picture viewer for one maintenance child. On click it collects the URL of
 * each image in the child's model, in order, and starts the viewer with a map holding that list
 * under "list" and the stored position under "position".
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ImagePreviewClickListener implements View.OnClickListener {

    final MaintenanceOwnerExpandableAdapter adapter;
    final ShowMaintenanceChildModel model;
    /**
     * Set from the child row's position when the adapter binds the row.
     */
    final int position;

    ImagePreviewClickListener(MaintenanceOwnerExpandableAdapter adapter, ShowMaintenanceChildModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Map data = new HashMap();

        List<String> images = new ArrayList<>();

        for (ShowMaintenanceChildModel.ImageBean image : model
                .getImage()) {
            images.add(image.getImage());
        }

        data.put("list", images);
        data.put("position", position);

        adapter.activity2.startActivity(
                ViewBigPicActivity.class, data);
    }
}
