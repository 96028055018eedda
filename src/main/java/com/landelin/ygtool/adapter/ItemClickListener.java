/*
 * Turns a click into the adapter listener's item callback: the clicked view's tag must hold an
 * Integer position, and that position's UserModel username and type are passed on.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.UserModel;

class ItemClickListener implements View.OnClickListener {
    final LinkManAdapter2 adapter;

    ItemClickListener(LinkManAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        UserModel item = (UserModel) adapter.getItem((Integer) view.getTag());
        adapter.listener.onItemClick(item.getUsername(), item.getType());
    }
}
