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
        // Steps without a photo are skipped, so position is mapped to its index in urlList.
        // With photos null, a, b, tapping row 1 passes index 0, which is a.
        int index = 0;
        int photoPosition = 0;
        for (InspectedShowModel.CheckStepModel model :
                adapter.checkSteps) {
            if (index == position) {
                photoPosition = urlList.size();
            }
            if (model.getPhoto() != null) {
                urlList.add(model.getPhoto());
            }
            index++;
        }
        data.put("list", urlList);
        data.put("position", photoPosition);
        adapter.activity.startActivity(ViewBigPicActivity.class, data);
    }
}
