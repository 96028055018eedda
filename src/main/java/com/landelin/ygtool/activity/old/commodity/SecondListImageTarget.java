/*
 * Glide target for the images of materialImageList2. Each Bitmap is posted to the activity's
 * handler with code 2, mirroring FirstListImageTarget's code 1 for the other list.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.graphics.Bitmap;
import android.os.Message;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class SecondListImageTarget extends SimpleTarget<Bitmap> {
    final ImageListLoader loader;

    SecondListImageTarget(ImageListLoader imageListLoader) {
        this.loader = imageListLoader;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        sendImageMessage(resource, transition);
    }

    public void sendImageMessage(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        Message msg = loader.activity.handler.obtainMessage();
        // Code 2 is also sent by SelectedImageSaveTask2, carrying a saved file path String instead
        // of a Bitmap.
        msg.what = 2;
        msg.obj = bitmap;
        loader.activity.handler.sendMessage(msg);
    }
}
