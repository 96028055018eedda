/*
 * Click handler that starts PayPasswordActivity through the order-info activity's
 * startActivity(Class) helper and ignores the clicked view.
 */
package com.landelin.ygtool.activity.owner;

import android.view.View;

import com.landelin.ygtool.activity.old.setting.PayPasswordActivity;

class OpenPayPasswordListener implements View.OnClickListener {
    final OwnerOrderInfoActivity activity;

    OpenPayPasswordListener(OwnerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(PayPasswordActivity.class);
    }
}
