/*
 * Loads the next article page when the decoration classroom list is pulled at its footer. It uses
 * the selected subcategory's id, or an empty id when none is selected.
 */
package com.landelin.ygtool.activity.all.home;

import com.landelin.ygtool.widgets.PullToRefreshView;

class DecorationLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {
    final DecorationClassroomActivity activity;

    DecorationLoadMoreListener(DecorationClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer indicator is closed before the request is sent, not when its reply arrives.
        this.activity.refreshView.onFooterRefreshComplete();
        if (this.activity.selectedCategory != null) {
            ++this.activity.page;
            this.activity.loadArticles(this.activity.selectedCategory.getId());
        } else {
            ++this.activity.page;
            this.activity.loadArticles("");
        }

    }
}
