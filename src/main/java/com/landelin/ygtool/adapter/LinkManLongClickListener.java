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
        // Returning true consumes the long press, so a normal click does not also fire when
        // the press ends.
        return true;
    }
}
