/*
 * Click handler for BindListActivity. It deletes every stored message of the activity's
 * conversation, empties the shown list, redraws it and returns RESULT_OK to whoever started the
 * activity.
 */
package com.landelin.ygtool.activity.old.message;

import android.app.Activity;
import android.view.View;

class ClearAllClickListener implements View.OnClickListener {
    final BindListActivity activity;

    ClearAllClickListener(BindListActivity paramBindListActivity) {
        activity = paramBindListActivity;
    }


    public void onClick(View paramView) {
        activity.conversation.getMessageLoader().deleteAllMessage();
        activity.messageList.clear();
        activity.adapter.notifyDataSetChanged();
        activity.setResult(Activity.RESULT_OK);
    }

}
