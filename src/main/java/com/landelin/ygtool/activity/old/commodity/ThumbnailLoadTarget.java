/*
 * Glide target that saves each loaded Bitmap on a new thread through SelectedImageSaveTask2, whose
 * path reaches the activity's handler as code 2. It pairs with ImageLoadTarget, which uses code 1.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ThumbnailLoadTarget extends SimpleTarget<Bitmap> {
    final NewNewCommodityActivity activity;

    ThumbnailLoadTarget(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        saveBitmap(resource, transition);
    }

    public void saveBitmap(final Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        new Thread(new SelectedImageSaveTask2(this, bitmap)).start();
    }
}
