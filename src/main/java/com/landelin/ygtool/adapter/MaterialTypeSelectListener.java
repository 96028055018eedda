/*
 * Handles a tap on a type chip drawn by addTypeFlows. In mode 1, it makes the chip's type the only
 * selected one in its group, using the group list in the tag and the index in the id. It then
 * refreshes the adapter so the current type and its attributes are rebuilt.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.MaterialTypeModel;

import java.util.ArrayList;

class MaterialTypeSelectListener implements View.OnClickListener{
    final MaterialAdapter.MaterialViewHolder holder;

    MaterialTypeSelectListener(MaterialAdapter.MaterialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(holder.outer.context.getNowType()==1) {
            ArrayList<MaterialTypeModel> list = (ArrayList<MaterialTypeModel>)view.getTag();
            for(MaterialTypeModel tm:list){
                tm.setSelect(false);
            }
            list.get(view.getId()).setSelect(true);

        }

        holder.outer.notifyDataSetChanged();
    }
}
