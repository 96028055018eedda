/*
 * Long-press handler that takes the Integer position from the view's tag, looks up that UserModel
 * in the adapter, and passes its username, its type and the position itself to the adapter's
 * listener.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.UserModel;

class ItemLongClickListener implements View.OnLongClickListener {
    final LinkManAdapter2 adapter;

    ItemLongClickListener(LinkManAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        UserModel item = (UserModel) adapter.getItem((Integer) view.getTag());
        adapter.listener.onItemLongClick(item.getUsername(), item.getType(), (Integer) view.getTag());
        // Returns true, so the long press is reported as consumed.
        return true;
    }
}
