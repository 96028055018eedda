/*
 * Group click handler for the owner list that keeps one group open at a time, using the activity's
 * groupPosition to remember which group was opened last.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;
import android.widget.ExpandableListView;

class OwnerGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final MaintenanceOwnerListActivity activity;

    OwnerGroupClickListener(MaintenanceOwnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        // Collapse the open group if tapped again; otherwise expand it and load its children when empty
        if ((this.activity.groupPosition == groupPosition) && parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            // A stored position below 0 means there is no earlier group to collapse before
            // expanding.
            if (this.activity.groupPosition > -1)
                parent.collapseGroup(this.activity.groupPosition);
            this.activity.groupPosition = groupPosition;
            this.activity.listView.expandGroup(this.activity.groupPosition);
            // Children are fetched only when the group's child list is empty, so a group loaded
            // once is not fetched again on later taps.
            if (0 == this.activity.adapter.getGroupItem(this.activity.groupPosition).getChild().size())
                this.activity.loadChildren();
        }
        // Runs for both branches; the +1 offset scrolls to the flat position one past the group
        // index, so group 3 scrolls to position 4.
        this.activity.listView.smoothScrollToPosition(1 + this.activity.groupPosition);
        // Returning true consumes the click so the ExpandableListView does not also toggle the
        // group on its own.
        return true;
    }
}
