package com.landelin.ygtool.activity.foreman.home;

import android.view.View;
import android.widget.ExpandableListView;

class MaintenanceForemanGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MaintenanceForemanListActivity activity;

    MaintenanceForemanGroupClickListener(MaintenanceForemanListActivity activity1) {
        activity = activity1;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // An expandable list reports a tap on a group here, never to its item click listener.
        activity.onItemClick(parent, v, groupPosition, id);
        return true;
    }
}
