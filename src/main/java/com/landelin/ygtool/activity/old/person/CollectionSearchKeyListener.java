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
        FileLogger.error(this.activity.TAG, "onKey.keyCode:" + keyCode + ";event.getKeyCode():" + event.getKeyCode() + ";");
        // Only ACTION_DOWN (0) is handled, so one key press filters once, not twice. Key 84 is
        // Search and 66 is Enter.
        if (event.getAction() != 0 || (event.getKeyCode() != 84 && event.getKeyCode() != 66)) {
            return false;
        }
        this.activity.displayedCollections.clear();
        // Matching is a case-sensitive substring test. An empty search matches every item, because
        // indexOf("") is 0.
        String search = this.activity.searchInput.getText().toString();
        for (int i = 0; i < this.activity.allCollections.size(); i++) {
            if (((CollectionModel) this.activity.allCollections.get(i)).getGoods_name().indexOf(search) != -1) {
                this.activity.displayedCollections.add(this.activity.allCollections.get(i));
            }
        }
        // Only displayedCollections changes. allCollections stays complete for later searches.
        this.activity.collectionAdapter.notifyDataSetChanged();
        return true;
    }
}
