package com.landelin.ygtool.activity.project;

import com.landelin.ygtool.widgets.PullToRefreshView;

class ProjectRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final ProjectInfoActivity activity;

    ProjectRefreshListener(ProjectInfoActivity projectInfoActivity) {
        activity = projectInfoActivity;
    }

    @Override
    public void onRefresh(PullToRefreshView parent) {
        // The footer spinner is stopped before the reload starts, so it does not wait for
        // loadProjectDetails.
        parent.onFooterRefreshComplete();
        activity.loadProjectDetails();
    }
}
