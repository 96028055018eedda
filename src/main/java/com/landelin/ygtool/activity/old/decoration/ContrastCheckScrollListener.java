/*
 * Keeps two lists scrolling together: when the list carrying this listener starts a drag, it sets
 * the activity's shared finished flag to true. While the flag stays true, each scroll delta this
 * list reports is replayed on the activity's step list. ContrastScrollListener does the reverse,
 * so whichever list was dragged last drives the other.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.support.v7.widget.RecyclerView;

import com.landelin.ygtool.util.FileLogger;

class ContrastCheckScrollListener extends RecyclerView.OnScrollListener {
    final ContrastInfoActivity activity;

    ContrastCheckScrollListener(ContrastInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                FileLogger.error("rv_list_check", "滚动状态拖动");
                // Only a drag sets the flag, not a fling or settle, so a fling keeps the driver
                // chosen by the last drag.
                activity.finished = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE://闲置
                FileLogger.error("rv_list_check", "滚动状态闲置");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://解决
                FileLogger.error("rv_list_check", "滚动状态解决");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (activity.finished) {
            activity.stepList.scrollBy(dx, dy);
        }
    }
}
