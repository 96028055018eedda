package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CompanyCategoryModel;

class ClassifyMaterialThirdItemListener implements AdapterView.OnItemClickListener {
    final ClassifyMaterialSearchActivity activity;

    ClassifyMaterialThirdItemListener(ClassifyMaterialSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is treated as a reset entry. Any other position filters by that category.
        switch (i) {
            case 0:
                this.activity.thirdCategoryView.setText(((CompanyCategoryModel) this.activity.thirdCategories.get(i)).getName());
                // Clears the selection, switches to type "1" and reloads the first-level data,
                // leaving thirdCategoryId unchanged.
                this.activity.resetSelection();
                this.activity.selectedType = "1";
                this.activity.thirdPopup.dismiss();
                this.activity.loadFirstLevelData();
                return;
            default:
                // Type "2" marks a specific third-level category as chosen.
                this.activity.selectedType = "2";
                this.activity.thirdCategoryId = ((CompanyCategoryModel) this.activity.thirdCategories.get(i)).getId();
                this.activity.thirdCategoryView.setText(((CompanyCategoryModel) this.activity.thirdCategories.get(i)).getName());
                this.activity.thirdPopup.dismiss();
                this.activity.reloadList();
                return;
        }
    }
}
