/*
 * Runnable that starts one Glide bitmap load per image in both image lists. First-list images
 * report through FirstListImageTarget as code 1, and second-list images through
 * SecondListImageTarget as code 2.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.bumptech.glide.Glide;

class ImageListLoader implements Runnable {
    final NewNewCommodityActivity activity;

    ImageListLoader(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.materialImageList.size(); i++) {
            // Loads finish asynchronously, so the handler's messages can arrive in any order.
            Glide.with(activity).load(activity.materialImageList.get(i).getImage_url()).asBitmap().into(new FirstListImageTarget(this));
        }
        for (int i = 0; i < activity.materialImageList2.size(); i++) {
            Glide.with(activity).load(activity.materialImageList2.get(i).getImage_url()).asBitmap().into(new SecondListImageTarget(this));
        }
    }
}
