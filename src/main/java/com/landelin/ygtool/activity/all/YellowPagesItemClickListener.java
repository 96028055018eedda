/*
 * Item click handler for the yellow pages list; it only writes a log line and opens nothing.
 */
package com.landelin.ygtool.activity.all;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class YellowPagesItemClickListener implements  AdapterView.OnItemClickListener{
    final YellowPagesActivity activity;

    YellowPagesItemClickListener(YellowPagesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.e("onItemClick", "触发了onItemClick!!");
    }
}
