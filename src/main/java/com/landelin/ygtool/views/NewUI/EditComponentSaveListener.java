/*
 * On save, writes every detail value into the activity's componentData under the detail's id, then
 * returns that data to the caller and closes the screen.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.view.View;

import com.landelin.ygtool.model.qualityline.DetailsTypeModel;

class EditComponentSaveListener implements View.OnClickListener {
    final EditComponentActivity activity;

    EditComponentSaveListener(EditComponentActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        for (DetailsTypeModel detailsTypeModel : this.activity.details) {

            // An empty value becomes "0" and a value that starts with a dot gets a leading zero,
            // e.g. ".5" becomes "0.5"; other text such as "3." is kept as typed, and a null value
            // throws here.
            if (detailsTypeModel.getValue().isEmpty())
                detailsTypeModel.setValue("0");
            else if (detailsTypeModel.getValue().indexOf(".") == 0)
                detailsTypeModel.setValue("0" + detailsTypeModel.getValue());
            this.activity.componentData.put(detailsTypeModel.getId(), detailsTypeModel.getValue());
        }
        Intent intent = new Intent();
        intent.putExtra("data", this.activity.componentData);
        // -1 is the value of Activity.RESULT_OK, and the data goes back under the "data" key.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
