/*
 * Handles taps on the sample grid in two ways. For user types 5 and 6 a tap either toggles the
 * sample's selection, when the adapter is selectable, or opens it in SampleEditActivity with
 * request code 22. For other user types it opens ViewBigPicActivity with every sample's image path
 * and the tapped position, so the viewer starts on that image.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.model.SampleModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SampleItemClickListener implements AdapterView.OnItemClickListener {

    final SampleDispayActivity activity;

    SampleItemClickListener(SampleDispayActivity sampleDispayActivity) {
        this.activity = sampleDispayActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (BaseActivity.getNowType() == 6 || BaseActivity.getNowType() == 5) {
            // In selectable mode a tap flips the flag, so a second tap on the same item clears it
            // again.
            if (activity.adapter.selectable) {
                activity.samples.get(position).setSelect(
                        !activity.samples.get(position).isSelect());
            } else
                activity.startActivityForResult(SampleEditActivity.class,
                        activity.samples.get(position), 22);
            // Runs after both branches of the inner check, so the toggled check state appears at
            // once.
            activity.adapter.notifyDataSetChanged();
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            // Paths keep the samples' order, so the position passed below points at the tapped
            // image.
            List<String> paths = new ArrayList<String>();
            for (SampleModel sample : activity.samples)
                paths.add(sample.getImage());
            params.put("list", paths);
            params.put("position", position);
            activity.startActivity(ViewBigPicActivity.class, params);
        }
    }
}
