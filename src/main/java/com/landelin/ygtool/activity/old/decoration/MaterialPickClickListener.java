/*
 * Shows a dialog that lists each material in activity.materialList by f_name. MaterialCopyListener
 * handles the chosen item and gets this listener as owner so it can reach the same activity.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.AlertDialog;
import android.view.View;

import com.landelin.ygtool.model.MaterialModel;

import java.util.ArrayList;
import java.util.List;

class MaterialPickClickListener implements View.OnClickListener {
    final ConfirmMaterialActivity activity;

    MaterialPickClickListener(ConfirmMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择物件");
        List<String> strings = new ArrayList<>();
        for (MaterialModel materialModel : activity.materialList) {
            strings.add(materialModel.getF_name());
        }
        String[] arrays = new String[strings.size()];
        strings.toArray(arrays);
        // Items follow materialList order, so the dialog's index which is the same materialList
        // index that MaterialCopyListener reads.
        builder.setItems(arrays, new MaterialCopyListener(this));
        builder.show();
    }
}
