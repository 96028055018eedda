/*
 * Opens the person centre screen when any row is tapped. Position and id are ignored, so every row
 * leads to the same screen with no data passed.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.old.person.PersonCenterActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity activity;

    MessageItemClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(PersonCenterActivity.class);
    }
}
