/*
 * Click handler for banner pages: it takes the NewsModel at the clicked position in the same list
 * the banner was filled from and opens MyWebActivity with that item's url under the key "url". The
 * host activity is cast to BaseActivity to start it.
 */
package com.landelin.ygtool.activity.banner;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.model.NewsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class BannerItemClickListener implements BGABanner.OnItemClickListener {

    final BaseBannerFragment fragment;
    final ArrayList list;

    BannerItemClickListener(BaseBannerFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object o, int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("url", ((NewsModel) list.get(position)).getUrl());
        ((BaseActivity) fragment.getActivity()).startActivity(MyWebActivity.class, map);
    }
}
