/*
 * Forwards a tap on a recommended material's picture to the adapter's ItemBinder, passing the
 * typed view holder, model and position captured at bind time. The binder is read from the adapter
 * when the tap happens, and nothing happens while it is null.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.old.commodity.MaterialsRecommendModel;

/*package*/ class MaterialsRecommendClickListener implements View.OnClickListener {

    final  MaterialsRecommendAdapter adapter;
    final MaterialsRecommendAdapter.MaterialsRecommendViewHolder holder;
    final MaterialsRecommendModel model;
    final int position;

    MaterialsRecommendClickListener(MaterialsRecommendAdapter adapter, MaterialsRecommendAdapter.MaterialsRecommendViewHolder holder, MaterialsRecommendModel model, int position) {
        this.adapter =adapter;
        this.holder=holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.bindItem(holder, model, position);
        }
    }
}
