/*
 * Adapter that fills each BGABanner page with the image of the NewsModel at the same position in
 * the list, stretched with FIT_XY, passing a default drawable resource to ImageUtil.loadImage. The
 * list is the same object BaseBannerFragment.initBanner passes to setData. The fragment's activity
 * is cast to BaseActivity for loading.
 */
package com.landelin.ygtool.activity.banner;

import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;

class BannerImageLoader implements BGABanner.Adapter {

    final BaseBannerFragment fragment;
    final ArrayList list;

    BannerImageLoader(BaseBannerFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object o, int position) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        // The size check keeps an empty list from reaching list.get; after initBanner an empty
        // list already holds one blank NewsModel.
        if (list.size() > 0)
            ImageUtil.loadImage((BaseActivity) fragment.getActivity(), ((NewsModel) list.get(position)).getImage(), R.drawable.im_default_load_image,
                    (ImageView) view);
    }
}
