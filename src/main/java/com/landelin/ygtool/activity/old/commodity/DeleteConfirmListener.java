/*
 * Confirms deleting one material image. It removes the entry at the stored position from both the
 * path list and the image list, then gives the list to the adapter.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteItemListener owner;
    /**
     * Position captured when the prompt was built; it is not checked again against the list size.
     */
    final int position;

    DeleteConfirmListener(DeleteItemListener deleteItemListener, int position) {
        this.owner = deleteItemListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.materialImagePaths.remove(position);
        owner.activity.materialImageList.remove(position);
        owner.activity.materialImageAdapter.setItems(owner.activity.materialImageList);
    }
}
