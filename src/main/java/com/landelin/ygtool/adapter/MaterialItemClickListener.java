/*
 * Opens SelectMaterialsActivity with the material's name when a row's goods image is tapped; the
 * position is fixed when getView creates the listener, so it must still be valid in the list at
 * tap time.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.SelectMaterialsActivity;

class MaterialItemClickListener implements View.OnClickListener{
    final MaterialAdapter adapter;
    final int position;

    MaterialItemClickListener(MaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(SelectMaterialsActivity.class,adapter.getMaterial(position).getF_name());
    }
}
