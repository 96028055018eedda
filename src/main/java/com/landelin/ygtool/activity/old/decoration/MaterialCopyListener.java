/*
 * Handles a choice in the material pick dialog. Here which is an index into activity.materialList,
 * and a new MaterialModel built from that entry is appended to displayList, then the adapter is
 * refreshed. How the nested type and category lists are copied depends on the t_type of the first
 * type in the first group.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.content.DialogInterface;

import com.landelin.ygtool.model.MaterialCategoryModel;
import com.landelin.ygtool.model.MaterialModel;
import com.landelin.ygtool.model.MaterialTypeModel;

import java.util.ArrayList;

class MaterialCopyListener implements DialogInterface.OnClickListener {
    final MaterialPickClickListener owner;

    MaterialCopyListener(MaterialPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The new model gets its type groups added below, one list per source group and in source
        // order, so index i of the copy matches index i of the source.
        MaterialModel model = new MaterialModel(owner.activity.materialList.get(which));
        // A material with no type groups is ignored: nothing is added and the adapter is not
        // notified. Otherwise the first group must hold at least one type, because get(0).get(0)
        // is read.
        if (owner.activity.materialList.get(which).getType().size() > 0) {
            // With t_type "1", every group and every type is copied, and each type gets fresh
            // category lists. The MaterialCategoryModel entries inside them are the same objects
            // as in the source.
            if ("1".equals(owner.activity.materialList.get(which).getType().get(0).get(0).getT_type())) {
                for (int i = 0; i < owner.activity.materialList.get(which).getType().size(); i++) {
                    model.getType().add(new ArrayList<MaterialTypeModel>());
                    for (MaterialTypeModel typeModel : owner.activity.materialList.get(which).getType().get(i)) {
                        MaterialTypeModel typeModelNew = new MaterialTypeModel(typeModel);
                        if (typeModel.getCategory().size() > 0) {
                            for (int j = 0; j < typeModel.getCategory().size(); j++) {
                                typeModelNew.getCategory().add(new ArrayList<MaterialCategoryModel>());
                                for (MaterialCategoryModel categoryModel : typeModel.getCategory().get(j)) {
                                    typeModelNew.getCategory().get(j).add(categoryModel);
                                }
                            }
                        }
                        model.getType().get(i).add(typeModelNew);
                    }
                }
                owner.activity.displayList.add(model);
            } else {
                model.getType().add(new ArrayList<MaterialTypeModel>());
                MaterialTypeModel typeModel = new MaterialTypeModel(owner.activity.materialList.get(which).getType().get(0).get(0));
                if (owner.activity.materialList.get(which).getType().get(0).get(0).getCategory().size() > 0) {
                    for (int j = 0; j < owner.activity.materialList.get(which).getType().get(0).get(0).getCategory().size(); j++) {
                        typeModel.getCategory().add(owner.activity.materialList.get(which).getType().get(0).get(0).getCategory().get(j));
                    }
                }
                model.getType().get(0).add(typeModel);
                owner.activity.displayList.add(model);
            }
            // Runs for both branches, once the new entry is in displayList.
            owner.activity.adapter.notifyDataSetChanged();
        }
    }
}
