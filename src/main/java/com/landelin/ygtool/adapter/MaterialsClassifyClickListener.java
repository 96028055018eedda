/*
 * Forwards a tap on a category row to the adapter's ItemBinder with the holder, model and position
 * captured at bind time. The binder is read from the adapter when the tap happens, so one set
 * after binding is still used, and a null binder turns the tap into a no-op.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.model.MaterialsClassifyModel;

/*package*/ class MaterialsClassifyClickListener implements View.OnClickListener {

    final  MaterialsClassifyAdapter adapter;
    final  RecyclerView.ViewHolder holder;
    final MaterialsClassifyModel model;
    final int position;

    MaterialsClassifyClickListener(MaterialsClassifyAdapter adapter,RecyclerView.ViewHolder holder, MaterialsClassifyModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.bindItem(holder, model, position);
    }
}
