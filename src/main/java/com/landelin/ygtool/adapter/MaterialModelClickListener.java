/*
 * Handles the extra add tab that addTitles appends in mode 1, reporting the material held in the
 * tab's tag through onMaterialSelected when a listener is set.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.MaterialModel;

class MaterialModelClickListener implements View.OnClickListener{
    final MaterialAdapter.MaterialViewHolder holder;

    MaterialModelClickListener(MaterialAdapter.MaterialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(holder.outer.listener!=null)holder.outer.listener.onMaterialSelected((MaterialModel)view.getTag());
    }
}
