/*
 * Makes the expandable list act as an accordion with at most one group open, tracked in the
 * activity's selectedGroup, where a value of -1 or below means no group has been selected.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.view.View;
import android.widget.ExpandableListView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final QualityLineActivity activity;

    GroupClickListener(QualityLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Tapping the already selected group while it is open just closes it. Tapping any other
        // group first closes the previous one, then opens the new one.
        if (this.activity.selectedGroup == groupPosition && parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            if (this.activity.selectedGroup > -1) {
                parent.collapseGroup(this.activity.selectedGroup);
            }
            parent.expandGroup(groupPosition);
            // Process data for a group is requested only while getProcess() is null. A loading
            // dialog is shown and a marker is pushed onto isControl before the request is sent.
            if (this.activity.detailAdapter.getGroupModel(groupPosition).getProcess() == null) {
                this.activity.showDialog();
                this.activity.isControl.add(false);
                ProtocolBill.getInstance().getProcess(
                        this.activity,
                        BaseActivity.getNowUser().getOwner_id(),
                        this.activity.detailAdapter.getGroupModel(groupPosition).getId());
            }
        }
        this.activity.selectedGroup = groupPosition;
        this.activity.expandableList.smoothScrollToPosition(this.activity.selectedGroup + 1);
        // Returning true consumes the click, so the list's own expand/collapse does not run a
        // second time on top of the calls above.
        return true;
    }
}
