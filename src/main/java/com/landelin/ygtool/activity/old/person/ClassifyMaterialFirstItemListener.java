package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CompanyCategoryModel;

class ClassifyMaterialFirstItemListener implements AdapterView.OnItemClickListener {
    final ClassifyMaterialSearchActivity activity;

    ClassifyMaterialFirstItemListener(ClassifyMaterialSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Cleared first so a new top-level choice drops any lower-level filters before the new id
        // is set.
        this.activity.resetSelection();
        // Index i must match firstCategories as shown in the popup.
        this.activity.firstCategoryId = ((CompanyCategoryModel) this.activity.firstCategories.get(i)).getId();
        this.activity.firstCategoryView.setText(((CompanyCategoryModel) this.activity.firstCategories.get(i)).getName());
        this.activity.firstPopup.dismiss();
        this.activity.reloadList();
    }
}
