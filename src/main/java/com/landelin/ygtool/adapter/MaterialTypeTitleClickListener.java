/*
 * Handles a tap on a type title tab. The tab's id is the type index and is stored as the
 * material's currentType, and the refresh makes getView highlight that tab and draw its
 * categories.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.MaterialModel;

class MaterialTypeTitleClickListener implements View.OnClickListener{
    final MaterialAdapter.MaterialViewHolder holder;

    MaterialTypeTitleClickListener(MaterialAdapter.MaterialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((MaterialModel)(view.getTag())).currentType = view.getId();
        holder.outer.notifyDataSetChanged();
    }
}
