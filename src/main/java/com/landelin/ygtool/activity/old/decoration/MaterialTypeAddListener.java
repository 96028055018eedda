/*
 * Copies one type, chosen by index from the first group of model, into the first group of target,
 * then refreshes the adapter. MaterialItemActionListener passes the materialList entry as model
 * and the displayed entry as target, and the dialog index matches model's first-group order.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.content.DialogInterface;

import com.landelin.ygtool.model.MaterialCategoryModel;
import com.landelin.ygtool.model.MaterialModel;
import com.landelin.ygtool.model.MaterialTypeModel;

import java.util.ArrayList;

class MaterialTypeAddListener implements DialogInterface.OnClickListener {
    final MaterialItemActionListener owner;
    final MaterialModel model;
    final MaterialModel target;

    MaterialTypeAddListener(MaterialItemActionListener owner, MaterialModel model, MaterialModel target) {
        this.owner = owner;
        this.model = model;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MaterialTypeModel typeModel = new MaterialTypeModel(model.getType().get(0).get(which));
        if (model.getType().get(0).get(which).getCategory().size() > 0) {
            for (int j = 0; j < model.getType().get(0).get(which).getCategory().size(); j++) {
                typeModel.getCategory().add(new ArrayList<MaterialCategoryModel>());
                for (MaterialCategoryModel categoryModel : model.getType().get(0).get(which).getCategory().get(j)) {
                    // Unlike MaterialCopyListener, each category entry here is a new
                    // MaterialCategoryModel instead of a shared reference.
                    typeModel.getCategory().get(j).add(new MaterialCategoryModel(categoryModel));
                }
            }
        }
        // The type is appended to the end of target's first group with no duplicate check, so
        // picking the same type twice adds two copies.
        target.getType().get(0).add(typeModel);
        owner.activity.adapter.notifyDataSetChanged();
    }
}
