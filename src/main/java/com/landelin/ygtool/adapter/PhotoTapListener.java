/*
 * Passes any tap on a zoomable image to the adapter's OnTapListener and ignores the tap
 * coordinates; that listener must not be null.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.sdk.photozoom.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final BigPictureAdapter owner;

    PhotoTapListener(BigPictureAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        owner.tapListener.onTap();
    }
}
