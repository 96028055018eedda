/*
 * Opens ExpenseInvoiceAddActivity with request code 46, passing a map that holds project_id from
 * the activity's intentData and type "1".
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class ExpenseInvoiceAddListener implements View.OnClickListener
{
    final ExpenseInvoiceActivity activity;

    ExpenseInvoiceAddListener(ExpenseInvoiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A new map is built on each click, so it always carries the current intentData.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("project_id", activity.intentData);
        maps.put("type", "1");
        activity.startActivityForResult(ExpenseInvoiceAddActivity.class, maps, 46);
    }
}
