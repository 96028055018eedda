/*
 * Glide target that gives each loaded Bitmap to a new background thread running
 * SelectedImageSaveTask, which saves it and reports the path to the activity's handler as code 1.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageLoadTarget extends SimpleTarget<Bitmap> {
    final NewNewCommodityActivity activity;

    ImageLoadTarget(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        saveBitmap(resource, transition);
    }

    public void saveBitmap(final Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        // Saving runs off the callback thread, and a new thread is started for every bitmap.
        new Thread(new SelectedImageSaveTask(this, bitmap)).start();
    }
}
