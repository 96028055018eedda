package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.MaterialsDispalyModel;

/**
 * Forwards a tap on a MaterialsDisplayAdapter cell to the binder captured at bind time. With no
 * binder the tap does nothing.
 */
class MaterialsDisplayClickListener implements View.OnClickListener {
    final ItemBinder listener;
    final RecyclerView.ViewHolder holder;
    final MaterialsDispalyModel model;
    final int position;

    MaterialsDisplayClickListener(ItemBinder listener, RecyclerView.ViewHolder holder, MaterialsDispalyModel model, int position) {
        this.listener = listener;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.bindItem(holder, model, position);
        }
    }
}
