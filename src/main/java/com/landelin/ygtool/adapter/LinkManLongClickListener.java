package com.landelin.ygtool.adapter;

import android.view.View;

/*package*/ class LinkManLongClickListener implements View.OnLongClickListener {
    final LinkManAdapter adapter;
    final int position;

    LinkManLongClickListener(LinkManAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onContactLongClick(adapter.users.get(position).getUsername(),adapter.users.get(position).getType(),position);
        // Returning false leaves the long press unconsumed, so a normal click can also fire when
        // the press ends.
        return false;
    }
}
