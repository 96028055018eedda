/*
 * Handles the edit button of a material row by passing the category that bindCategoryAttrs stored
 * in the button's tag to onCategorySelected, if a listener is set.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.BaseMaterialCategory;

class MaterialCategoryClickListener implements View.OnClickListener{
    final MaterialAdapter adapter;

    MaterialCategoryClickListener(MaterialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener!=null)adapter.listener.onCategorySelected((BaseMaterialCategory) (view.getTag()));
    }
}
