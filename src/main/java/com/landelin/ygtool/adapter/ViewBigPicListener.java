package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.InspectedShowModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ViewBigPicListener implements View.OnClickListener {
    final PhotoStepAdapter adapter;
    final int position;

    ViewBigPicListener(PhotoStepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> data = new HashMap<>();
        List<String> urlList = new ArrayList<>();
        // Steps without a photo are skipped, so position indexes checkSteps rather than urlList.
        // With photos null, a, b, tapping row 1 passes position 1, which is b.
        for (InspectedShowModel.CheckStepModel model :
                adapter.checkSteps) {
            if (model.getPhoto() != null) {
                urlList.add(model.getPhoto());
            }
        }
        data.put("list", urlList);
        data.put("position", position);
        adapter.activity.startActivity(ViewBigPicActivity.class, data);
    }
}
