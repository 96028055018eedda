/*
 * Opens ClassifyMaterialSearchActivity from the project info screen with a one-entry extras map
 * whose "type" is "1". The clicked view is not inspected, so every attached view behaves the same.
 */
package com.landelin.ygtool.activity.project;

import android.view.View;

import com.landelin.ygtool.activity.old.person.ClassifyMaterialSearchActivity;

import java.util.HashMap;
import java.util.Map;

class MaterialSearchClickListener implements View.OnClickListener {
    final ProjectInfoActivity activity;

    MaterialSearchClickListener(ProjectInfoActivity projectInfoActivity) {
        activity = projectInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Map<String,String> extra=new HashMap<>();
        extra.put("type","1");
        activity.startActivity(ClassifyMaterialSearchActivity.class,extra);
    }
}
