/*
 * Glide target for the images of materialImageList. Each decoded Bitmap is posted to the
 * activity's handler with code 1, so the handler receives it on its own thread.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.graphics.Bitmap;
import android.os.Message;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class FirstListImageTarget extends SimpleTarget<Bitmap> {
    final ImageListLoader loader;

    FirstListImageTarget(ImageListLoader imageListLoader) {
        this.loader = imageListLoader;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        sendImageMessage(resource, transition);
    }

    public void sendImageMessage(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        Message msg = loader.activity.handler.obtainMessage();
        // Code 1 is also sent by SelectedImageSaveTask, with a String path instead of a Bitmap as
        // obj.
        msg.what = 1;
        msg.obj = bitmap;
        loader.activity.handler.sendMessage(msg);
    }
}
