/*
 * Click handler that ignores the clicked view and shows a fixed toast message through the
 * adapter's activity.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

class NoMessageClickListener implements View.OnClickListener {
    final LinkManAdapter2 adapter;

    NoMessageClickListener(LinkManAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showToast("\u6682\u65e0\u6d88\u606f");
    }
}
