/*
 * Forwards the first touch on an account row to the adapter's item listener, handing it the row's
 * holder, bond info and position; nothing happens when no listener is set.
 */
package com.landelin.ygtool.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.landelin.ygtool.model.BondAccountInfo;

class BondTouchListener implements View.OnTouchListener {
    final AccountAdapter adapter;
    final AccountAdapter.AccountViewHolder holder;
    final BondAccountInfo info;
    final int position;

    BondTouchListener(AccountAdapter adapter, AccountAdapter.AccountViewHolder holder, BondAccountInfo info, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (adapter.itemListener != null) {
                    adapter.itemListener.bindItem(holder, info, position);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own click and scroll handling
        // still runs after the listener is notified.
        return false;
    }
}
