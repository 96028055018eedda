/*
 * Forwards a long click to the owning DiscountAdapter's long-click listener if one is set, and
 * always returns true, so the long click counts as handled whatever that listener does.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

class DiscountLongClickListener implements View.OnLongClickListener {
    final DiscountAdapter adapter;

    DiscountLongClickListener(DiscountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onLongClick(v);
        }
        return true;
    }
}
