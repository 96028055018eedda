/*
 * Fills each banner slide with an image through ImageUtil, choosing the URL by the type of the
 * slide's model.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

class BannerImageLoader implements BGABanner.Adapter {
    final CommodityInfoActivity activity;

    BannerImageLoader(CommodityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View item, Object model, int position) {
        Log.e("banner", "position:" + position);
        // A String model is the URL itself and a CommodityImageModel gives its image_url; any
        // other model, null included, falls back to the commodity thumbnail. The item view must be
        // an ImageView, or the cast throws.
        ImageUtil.loadImage(activity,
                model instanceof String ? (String) model : model instanceof CommodityImageModel ? ((CommodityImageModel) model).getImage_url() : activity.commodity.getThumb(), (ImageView) item);
    }
}
