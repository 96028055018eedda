/*
 * Handles a tap on a category chip. When getNowType() is 1, it clears isSelect on every category
 * in the chip's group, taken from the tag, and selects the one at the chip's id. It then refreshes
 * the adapter so addCategoryFlows recomputes the current category; in other modes it only
 * refreshes.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.MaterialCategoryModel;

import java.util.ArrayList;

class MaterialCategorySelectListener implements View.OnClickListener{
    final MaterialAdapter.MaterialViewHolder holder;

    MaterialCategorySelectListener(MaterialAdapter.MaterialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(holder.outer.context.getNowType()==1) {
            ArrayList<MaterialCategoryModel> list=(ArrayList<MaterialCategoryModel>)view.getTag();
            for(MaterialCategoryModel cm:list){
                cm.setSelect(false);
            }
            list.get(view.getId()).setSelect(true);
        }
        holder.outer.notifyDataSetChanged();
    }
}
