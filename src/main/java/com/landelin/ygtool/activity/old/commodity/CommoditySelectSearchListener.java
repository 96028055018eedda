/*
 * Restarts the commodity search from the first page when the search key or Enter is pressed.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** 搜索事件监听器 */
class CommoditySelectSearchListener implements TextView.OnEditorActionListener {

    private final CommoditySelectActivity activity;

    CommoditySelectSearchListener(CommoditySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The page index is reset to 1 before loading, so a new search is not appended to a
            // later page of the previous results.
            activity.pageIndex = 1;
            activity.loadCommodities();
            return true;
        }
        return false;
    }

}
