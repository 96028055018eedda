/*
 * Tapping a child row opens the add-owner screen for a result with request code 53, passing the
 * child record taken from the activity's groups at the tapped positions.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;
import android.widget.ExpandableListView;

import com.landelin.ygtool.model.ShowMaintenanceGroupModel;

class OwnerChildClickListener implements ExpandableListView.OnChildClickListener {

    final MaintenanceOwnerListActivity activity;

    OwnerChildClickListener(MaintenanceOwnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
        this.activity.startActivityForResult(MaintenanceAddOwnerActivity.class, ((ShowMaintenanceGroupModel.SetsBean) this.activity.groups.get(groupPosition)).getChild().get(childPosition), 53);
        // Returning true tells the ExpandableListView the click is handled, so it does no further
        // default handling.
        return true;
    }
}
