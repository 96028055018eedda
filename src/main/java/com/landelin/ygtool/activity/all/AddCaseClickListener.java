/*
 * Opens DecorationCaseEditActivity to add a new entry of the activity's current type, passing mode
 * 1 and request code 56, which CompanyCaseEditActivity.onActivityResult answers with RESULT_OK by
 * reloading its list.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;

import com.landelin.ygtool.activity.designer.home.DecorationCaseEditActivity;

import java.util.HashMap;
import java.util.Map;

class AddCaseClickListener implements View.OnClickListener{
    final CompanyCaseEditActivity activity;

    AddCaseClickListener(CompanyCaseEditActivity companyCaseEditActivity) {
        this.activity=companyCaseEditActivity;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", activity.type);
        params.put("mode", 1);
        activity.startActivityForResult(DecorationCaseEditActivity.class, params, 56);
    }
}
