package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A pick in the status popup of MaterialOrderActivity. Row 0 is 待发货 (status 3), and so on. The
 * pick is only recorded here; FilterDismissListener applies it when the popup closes.
 */
class OrderStatusPickListener implements AdapterView.OnItemClickListener {
    final MaterialOrderActivity activity;

    OrderStatusPickListener(MaterialOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedOrderType = String.valueOf(position + MaterialOrderActivity.FIRST_PICKED_STATUS);
        activity.filterPopup.dismiss();
    }
}
