/*
 * Click handler for the no-data view: asks the helper's callback, when one is set, to reload the
 * list from the start.
 */
package com.landelin.ygtool.widgets;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RefreshListHelper helper;

    RetryClickListener(RefreshListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.callback != null) helper.callback.onRefresh();
    }
}
