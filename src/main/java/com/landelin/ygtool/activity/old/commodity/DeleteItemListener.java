/*
 * Item binder for the material image list that asks, with a yes/no dialog, whether to delete the
 * item at the given position.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.landelin.ygtool.callback.ItemBinder;

class DeleteItemListener implements ItemBinder {
    final NewNewCommodityActivity activity;

    DeleteItemListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, final int position) {
        // Cleared so that the next pick goes to the material list, not the custom list, in
        // ImageSelectListener.
        activity.isCustomPick = false;
        // The final position is captured into the confirm listener when the dialog is built.
        new AlertDialog.Builder(activity).setTitle("是否删除").setNegativeButton("否", new DeleteCancelListener(this)).setPositiveButton("是", new DeleteConfirmListener(this, position)).show();
    }
}
