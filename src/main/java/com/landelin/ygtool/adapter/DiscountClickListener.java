/*
 * Forwards a click to the owning DiscountAdapter's item click listener, read at click time, and
 * does nothing while that listener is null.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

class DiscountClickListener implements View.OnClickListener {
    final DiscountAdapter adapter;

    DiscountClickListener(DiscountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(v);
        }

    }
}
