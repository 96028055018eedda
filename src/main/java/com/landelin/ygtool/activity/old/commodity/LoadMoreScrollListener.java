/*
 * Drives paging for the materials display list. onScrolled records the direction of the latest
 * finger drag. Once the list settles, onScrollStateChanged asks for the next page if the last item
 * is visible and that drag moved forward.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Latest scroll state; onScrolled reads it so that only drags, not flings, update canLoadMore.
     */
    private int scrollState;
    /**
     * Set true by a drag with dy > 0 and false by one with dy < 0; a drag with dy 0 leaves it
     * unchanged.
     */
    private boolean canLoadMore;
    final MaterialsDisplayActivity activity;

    LoadMoreScrollListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        // The next page is requested once scrolling stops, the last item is visible, and the last
        // drag moved toward the end of the list.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition()
                == manager.getItemCount() - 1 && canLoadMore) {
            // page is advanced and loadMore is set before loadGoods, so that load sees the next
            // page number.
            activity.page++;
            activity.loadMore = true;
            activity.loadGoods(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (dy > 0) {
                canLoadMore = true;
            } else if (dy < 0) {
                canLoadMore = false;
            }
        }
    }
}
