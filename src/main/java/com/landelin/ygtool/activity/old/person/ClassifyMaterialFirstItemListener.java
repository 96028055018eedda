/*
 * Applies a category picked in the first popup. It resets the search params, stores the category
 * id as classId, shows its name, closes the popup and runs searchNearby.
 */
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
        // resetParams runs first so that it cannot wipe the classId set just after it.
        this.activity.resetParams();
        // Index i must match categoryList as shown in the popup.
        this.activity.classId = ((CompanyCategoryModel) this.activity.categoryList.get(i)).getId();
        this.activity.categoryText.setText(((CompanyCategoryModel) this.activity.categoryList.get(i)).getName());
        this.activity.categoryPopup.dismiss();
        this.activity.searchNearby();
    }
}
