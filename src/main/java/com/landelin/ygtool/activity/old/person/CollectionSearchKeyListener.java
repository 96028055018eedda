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

    /**
     * Filters the collection list by goods name when Search or Enter is pressed.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FileLogger.error(this.activity.className, "onKey.keyCode:" + keyCode + ";event.getKeyCode():" + event.getKeyCode() + ";");
        // Only ACTION_DOWN (0) is handled, so one key press filters once, not twice. Key 84 is
        // Search and 66 is Enter.
        if (event.getAction() != 0 || (event.getKeyCode() != 84 && event.getKeyCode() != 66)) {
            return false;
        }
        this.activity.collectionList.clear();
        // Matching is a case-sensitive substring test. An empty search matches every item, because
        // indexOf("") is 0.
        String search = this.activity.searchEdit.getText().toString();
        for (int i = 0; i < this.activity.dataList.size(); i++) {
            if (((CollectionModel) this.activity.dataList.get(i)).getGoods_name().indexOf(search) != -1) {
                this.activity.collectionList.add(this.activity.dataList.get(i));
            }
        }
        // Only collectionList changes. dataList stays complete for later searches.
        this.activity.adapter.notifyDataSetChanged();
        return true;
    }
}
