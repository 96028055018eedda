/*
 * Opens the tapped company case article in MyWebActivity. It passes the current user's id as "uid"
 * and the article's id as "id" in a map of strings.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.BaseActivity;

import java.util.HashMap;

class CompanyCaseItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyCaseEditActivity activity;

    CompanyCaseItemClickListener(CompanyCaseEditActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("uid", BaseActivity.getNowUser()
                .getUserid());
        // The position indexes articles directly, so the list rows must match that list one to
        // one.
        jsonParams.put("id", activity.articles.get(position).getId());
        activity.startActivity(MyWebActivity.class, jsonParams);

    }
}
