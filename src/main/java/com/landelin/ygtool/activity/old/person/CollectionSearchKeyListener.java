/*
 * Filters the collection list on Search or Enter by rebuilding collectionList from dataList with
 * every entry whose goods name contains the typed text.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.KeyEvent;
import android.view.View;

import com.landelin.ygtool.model.CollectionModel;
import com.landelin.ygtool.util.FileLogger;

class CollectionSearchKeyListener implements View.OnKeyListener {
    final CollectionActivity activity;

    CollectionSearchKeyListener(CollectionActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Logs keyCode and the event's key code through FileLogger.error on every key.
        FileLogger.error(this.activity.className, "onKey.keyCode:" + keyCode + ";event.getKeyCode():" + event.getKeyCode() + ";");
        // Only ACTION_DOWN is handled, so one key press filters once, not twice.
        if (event.getAction() != KeyEvent.ACTION_DOWN || (event.getKeyCode() != KeyEvent.KEYCODE_SEARCH && event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // Clearing first means empty text matches every item, because indexOf("") is 0, which
        // brings back the full list.
        this.activity.collectionList.clear();
        String search = this.activity.searchEdit.getText().toString();
        for (int i = 0; i < this.activity.dataList.size(); i++) {
            // Plain case-sensitive substring match, e.g. "ab" matches "cabd" but not "AB".
            if (((CollectionModel) this.activity.dataList.get(i)).getGoods_name().indexOf(search) != -1) {
                this.activity.collectionList.add(this.activity.dataList.get(i));
            }
        }
        // Only collectionList changes. dataList stays complete for later searches.
        this.activity.adapter.notifyDataSetChanged();
        // Returning true consumes the key, so the view does not handle it as well.
        return true;
    }
}
