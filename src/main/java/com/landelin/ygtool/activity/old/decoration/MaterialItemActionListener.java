/*
 * Handles the material adapter's three row actions on the confirm screen. It adds a room type to a
 * displayed material through a type dialog, opens the attribute editor for a category, and removes
 * a material or one of its types from displayList.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.AlertDialog;

import com.landelin.ygtool.adapter.MaterialAdapter;
import com.landelin.ygtool.model.BaseMaterialCategory;
import com.landelin.ygtool.model.MaterialModel;
import com.landelin.ygtool.model.MaterialTypeModel;

import java.util.ArrayList;
import java.util.List;

class MaterialItemActionListener implements MaterialAdapter.MaterialListener {
    final ConfirmMaterialActivity activity;

    MaterialItemActionListener(ConfirmMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMaterialSelected(MaterialModel selectedMaterial) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择房间类型");
        for (MaterialModel model : activity.materialList) {
            // Matches the displayed entry to its source in materialList by f_id, and the dialog
            // lists that source's first-group type names. With no match, the dialog shows only a
            // title. With several matches, setItems is called again each time, so the last match
            // wins.
            if (selectedMaterial.getF_id().equals(model.getF_id())) {
                List<String> names = new ArrayList<>();
                for (MaterialTypeModel type : model.getType().get(0)) {
                    names.add(type.getT_name());
                }
                String[] arrays = new String[names.size()];
                names.toArray(arrays);
                builder.setItems(arrays, new MaterialTypeAddListener(this, model, selectedMaterial));
            }
        }
        builder.show();
    }

    @Override
    public void onCategorySelected(BaseMaterialCategory category) {
        activity.selectedCategory = category;
        // The category is stored on the activity before the attribute editor opens with request
        // code 24.
        activity.startActivityForResult(MaterialAttrsActivity.class, category, 24);
    }

    @Override
    public void onMaterialDeleted(MaterialModel model) {
        // A t_type "1" entry is removed whole. Other entries lose only their currentType while
        // more than one type remains, and currentType is then reset to -1. Removing the last type
        // removes the whole entry.
        if ("1".equals(model.getType().get(0).get(0).getT_type())) {
            activity.displayList.remove(model);
        } else {
            if (model.getType().get(0).size() > 1) {
                model.getType().get(0).remove(model.currentType);
                model.currentType = -1;
            } else {
                activity.displayList.remove(model);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
