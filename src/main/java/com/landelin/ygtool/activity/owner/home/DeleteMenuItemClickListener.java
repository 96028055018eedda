/*
 * Handles taps on the owner list's swipe menu: it records the tapped group and child positions on
 * the activity, and for the delete item at index 0 shows the loading dialog and asks ProtocolBill
 * to delete that maintenance record for the current user's owner id.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuExpandableListView;

class DeleteMenuItemClickListener implements SwipeMenuExpandableListView.OnMenuItemClickListener {

    final MaintenanceOwnerListActivity activity;

    DeleteMenuItemClickListener(MaintenanceOwnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final int groupPosition, final int childPosition, final SwipeMenu menu, final int index) {
        // Both positions are saved on the activity for every index, including ones the switch does
        // not act on.
        this.activity.groupPosition = groupPosition;
        this.activity.childPosition = childPosition;
        switch (index) {
            case 0:
                // A true entry is appended to isControl before showDialog;
                // StyleSelectClickListener appends false at the same step.
                this.activity.isControl.add(Boolean.valueOf(true));
                this.activity.showDialog();
                // The record id comes from groups at the tapped positions, so groups must be a
                // list of SetsBean whose children are ShowMaintenanceChildModel objects.
                ProtocolBill.getInstance().deleteMaintenance(this.activity, BaseActivity.getNowUser().getOwner_id(), ((ShowMaintenanceChildModel) ((ShowMaintenanceGroupModel.SetsBean) this.activity.groups.get(groupPosition)).getChild().get(childPosition)).getId());
                break;
        }
        return false;
    }
}
