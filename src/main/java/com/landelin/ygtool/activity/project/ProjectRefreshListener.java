package com.landelin.ygtool.activity.project;

import com.landelin.ygtool.widgets.PullToRefreshView;

class ProjectRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final ProjectInfoActivity activity;

    ProjectRefreshListener(ProjectInfoActivity projectInfoActivity) {
        activity = projectInfoActivity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView parent) {
        // The header spinner is stopped before the reload starts, so it does not wait for
        // loadProjectDetails.
        parent.onHeaderRefreshComplete();
        activity.loadProjectDetails();
    }
}
