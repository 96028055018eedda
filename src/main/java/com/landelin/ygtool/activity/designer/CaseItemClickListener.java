/*
 * Opens the web page for a tapped case, passing the current user's id as "uid" and the tapped
 * case's id as "id" in a map to MyWebActivity.
 */
package com.landelin.ygtool.activity.designer;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.all.MyWebActivity;

import java.util.HashMap;

class CaseItemClickListener implements AdapterView.OnItemClickListener {
    final DesignerCaseEditActivity activity;

    CaseItemClickListener(DesignerCaseEditActivity caseEditActivity) {
        this.activity = caseEditActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Both values are strings, read at tap time from the logged-in user and from the entry at
        // index i of the activity's cases list.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", BaseActivity.getNowUser().getUserid());
        map.put("id", activity.cases.get(i).getId());
        activity.startActivity(MyWebActivity.class, map);
    }
}
