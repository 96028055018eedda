/*
 * Handles a tap on a step's photo in PhotoStepAdapter. It marks the row as selected, and if the
 * row already has a photo, opens ShootAlbumActivity for that task and step with request code 24.
 * Otherwise it shows a toast saying the project manager has not uploaded images yet.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.old.decoration.ShootAlbumActivity;

import java.util.HashMap;
import java.util.Map;

class PhotoClickListener implements View.OnClickListener {
    final PhotoStepAdapter adapter;
    final int position;

    PhotoClickListener(PhotoStepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        // A null photo string and an empty one are both treated as no photo.
        if (adapter.photos.get(position).getPhoto() != null && !adapter.photos
                .get(position).getPhoto().isEmpty()) {
            Map<String, Object> data = new HashMap<>();
            data.put("task_id", adapter.checkSteps.get(position)
                    .getTask_id());
            data.put("task_item_id", adapter.checkSteps
                    .get(position).getId());
            adapter.activity.startActivityForResult(ShootAlbumActivity.class, data,
                    24);
        } else {
            adapter.activity.showToast("项目经理还未上传图片");
        }
    }
}
