/*
 * Handles a tap on an expense child row. It opens ExpenseInvoiceAddActivity for result with that
 * row's fields, the owning adapter's project id and type "2", packed into a map.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.person.ExpenseInvoiceAddActivity;
import com.landelin.ygtool.model.ExpenseListModel;

import java.util.HashMap;
import java.util.Map;

class ExpenseChildClickListener implements View.OnClickListener {
    final ExpenseGroupAdapter owner;
    final ExpenseListModel model;

    ExpenseChildClickListener(ExpenseGroupAdapter owner, ExpenseListModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Only when the current user type is 2; for any other type the tap does nothing.
        if (BaseActivity.getNowType() == 2) {
            Map addMap = new HashMap<>();
            // projectId is read from the adapter at click time, so it reflects the latest value
            // set on the adapter.
            addMap.put("project_id", owner.projectId);
            addMap.put("list_id", model.getList_id());
            addMap.put("process_category", model.getProcess_category());
            addMap.put("name", model.getName());
            addMap.put("price", model.getPrice());
            addMap.put("quantity", model.getQuantity());

            addMap.put("amount", model.getAmount());
            addMap.put("type", "2");
            // Request code 46 identifies this result when it returns to the activity.
            owner.activity.startActivityForResult(ExpenseInvoiceAddActivity.class, addMap, 46);
        }
    }
}
