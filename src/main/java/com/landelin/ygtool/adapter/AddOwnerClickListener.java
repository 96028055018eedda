/*
 * Opens the add-record screen for one group of the maintenance list. On click it builds a child
 * model holding the group's id, the group's name and an empty image list, then starts the activity
 * for a result with request code 53.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.owner.home.MaintenanceAddOwnerActivity;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;

import java.util.ArrayList;

class AddOwnerClickListener implements View.OnClickListener {

    final MaintenanceOwnerExpandableAdapter owner;

    AddOwnerClickListener(MaintenanceOwnerExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ShowMaintenanceChildModel model = new ShowMaintenanceChildModel();
        // The clicked view's tag must be the group position as an Integer, which getChildView
        // resets on every bind.
        model.setSets_id(owner.getGroupItem((int) view.getTag())
                .getId());
        model.setSets_name(owner.getGroupItem((int) view.getTag())
                .getName());
        model.setImage(new ArrayList<ShowMaintenanceChildModel.ImageBean>());
        owner.activity2.startActivityForResult(
                MaintenanceAddOwnerActivity.class,
                model,
                53);
    }
}
