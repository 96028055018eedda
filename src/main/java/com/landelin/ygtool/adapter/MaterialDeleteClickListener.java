/*
 * Handles the delete icon of a material row, passing the MaterialModel that getView stored in the
 * icon's tag to onMaterialDeleted when a listener is set.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.MaterialModel;

class MaterialDeleteClickListener implements View.OnClickListener{
    final MaterialAdapter adapter;

    MaterialDeleteClickListener(MaterialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener!=null)adapter.listener.onMaterialDeleted((MaterialModel)view.getTag());
    }
}
