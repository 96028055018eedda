/*
 * Opens CommoditySelectActivity for a result with request code 35. It passes the company id,
 * action type "1" and the owner id under OWNER_ID_KEY, all taken from the order activity's fields.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class SelectCommodityClickListener implements View.OnClickListener {
    final MaterialOrderActivity activity;

    SelectCommodityClickListener(MaterialOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("company_id", activity.companyId);
        params.put("action_type", "1");
        params.put(MaterialOrderActivity.OWNER_ID_KEY, activity.ownerIdExtra);
        activity.startActivityForResult(CommoditySelectActivity.class, params, 35);
    }
}
