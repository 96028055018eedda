/*
 * Filters the manager page's goods by name on the search key or Enter and shows the matches.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.landelin.ygtool.model.MaterialerGoodsInfoModel;

/** 列表页搜索框监听器 */
class CommodityManagerSearchListener implements TextView.OnEditorActionListener {

    private final CommodityManagerActivity activity;

    CommodityManagerSearchListener(CommodityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null when only an IME action id arrives, so it is null-checked first.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.keyword = activity.searchEdit.getText().toString();
            // displayList is rebuilt in place because the item click and swipe menu listeners
            // index it by row position and must see the list the adapter shows.
            activity.displayList.clear();
            for (MaterialerGoodsInfoModel item : activity.goodsList) {
                // This is a case-sensitive substring test; an empty keyword keeps every item.
                if (item.getName().indexOf(activity.keyword) != -1) {
                    activity.displayList.add(item);
                }
            }
            activity.goodsAdapter.setList(activity.displayList);
            return true;
        }
        return false;
    }

}
