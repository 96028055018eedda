/*
 * Forwards a tap on a contact row to the adapter's listener with the username and type of the user
 * at the position captured when this listener was built.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

/*package*/ class LinkManClickListener implements View.OnClickListener {
    final LinkManAdapter adapter;
    final int position;

    LinkManClickListener(LinkManAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onContactClick(adapter.users.get(position).getUsername(),adapter.users.get(position).getType());
    }
}
