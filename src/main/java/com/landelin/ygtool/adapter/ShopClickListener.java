/*
 * Click handler for one shop row. It captures the adapter, holder, model and position at bind time
 * and forwards them to the adapter's ItemBinder when one is set.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.NearbyShopModel;

/**
 * 商家条目点击事件
 */

class ShopClickListener implements View.OnClickListener {
    private final ShopSearchAdapter adapter;
    private final ShopSearchAdapter.ShopViewHolder holder;
    private final NearbyShopModel model;
    private final int position;

    ShopClickListener(ShopSearchAdapter adapter, ShopSearchAdapter.ShopViewHolder holder, NearbyShopModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets clicks. With
        // none set, the click is ignored.
        if (adapter.listener != null)
            adapter.listener.bindItem(holder, model, position);
    }
}
