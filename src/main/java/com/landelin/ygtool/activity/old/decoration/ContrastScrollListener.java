/*
 * Mirror of ContrastCheckScrollListener. A drag on the list carrying this listener sets the shared
 * finished flag to false, and while it stays false, every scroll delta is replayed on
 * checkPhotoList. The two listeners write opposite values to one flag, so the two lists never push
 * scrolls at each other in a loop.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.support.v7.widget.RecyclerView;

import com.landelin.ygtool.util.FileLogger;

class ContrastScrollListener extends RecyclerView.OnScrollListener {
    final ContrastInfoActivity activity;

    ContrastScrollListener(ContrastInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                FileLogger.error("rv_list", "滚动状态拖动");
                activity.finished = false;
                break;
            case RecyclerView.SCROLL_STATE_IDLE://闲置
                FileLogger.error("rv_list", "滚动状态闲置");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://解决
                FileLogger.error("rv_list", "滚动状态解决");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The replayed scrollBy makes the other list report onScrolled too, but its listener skips
        // the replay because the flag holds this side's value.
        if (!activity.finished) {
            activity.checkPhotoList.scrollBy(dx, dy);
        }
    }
}
