/*
 * Shows the loading dialog and asks for the details of the tapped category.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.bill.ProtocolBill;

class ComponentItemClickListener implements AdapterView.OnItemClickListener {
    final ComponentActivity activity;

    ComponentItemClickListener(ComponentActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.isControl.add(false);
        this.activity.showDialog();
        // The category id is joined to an empty string to pass it as text; the answer comes back
        // to the activity passed as the first argument.
        ProtocolBill.getInstance().getHouseItemDetails(this.activity, "" + this.activity.categories.get(position).getId());
    }
}
