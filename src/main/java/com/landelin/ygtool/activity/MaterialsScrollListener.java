/*
 * Drives paging in SelectMaterialsActivity. It tracks the scroll state and the drag direction, and
 * when the list comes to rest with its last item visible after a downward drag, it advances the
 * page, marks loadingMore, adds a counted request flag, shows the dialog and requests data.
 */
package com.landelin.ygtool.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class MaterialsScrollListener extends RecyclerView.OnScrollListener {
    final SelectMaterialsActivity activity;
    private int scrollState;
    /**
     * Updated only while the user drags, so a fling keeps the direction of the drag that started
     * it.
     */
    private boolean scrollingDown;

    MaterialsScrollListener(SelectMaterialsActivity act) {
        activity = act;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

        // Assumes a LinearLayoutManager, since the cast above fails for any other manager. An
        // upward drag that ends at the bottom does not page.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount() - 1
                && scrollingDown) { // 滑动到底部
            activity.page++;
            activity.loadingMore = true;
            // Paired with showDialog so the dialog stays until onTaskFinished marks this request
            // done.
            activity.isControl.add(false);
            activity.showDialog();
            activity.requestData();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (dy > 0) {
                //recyclerView向下滑动
                scrollingDown = true;
            } else if (dy < 0) {
                //recyclerView向上滑动
                scrollingDown = false;
            }
        }
    }
}
