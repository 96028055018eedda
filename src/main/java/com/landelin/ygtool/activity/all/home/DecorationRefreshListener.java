/*
 * Reloads decoration classroom articles from page 0 on a pull-down. It uses the selected
 * subcategory's id, or an empty id when none is selected.
 */
package com.landelin.ygtool.activity.all.home;

import com.landelin.ygtool.widgets.PullToRefreshView;

class DecorationRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final DecorationClassroomActivity activity;

    DecorationRefreshListener(DecorationClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The header indicator closes at once, and page is reset before loading so the first page
        // is requested.
        this.activity.refreshView.onHeaderRefreshComplete();
        this.activity.page = 0;
        if (this.activity.selectedCategory != null) {
            this.activity.loadArticles(this.activity.selectedCategory.getId());
        } else {
            this.activity.loadArticles("");
        }

    }
}
