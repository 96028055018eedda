package com.landelin.ygtool.activity.old.person;

import android.content.Intent;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.landelin.ygtool.ApplicationEx;

/**
 * Runs on the UI thread after a tribe is created: it stores the tribe on the activity and opens
 * the IM kit's tribe chat screen for it.
 */
class AddManTribeSuccessTask implements Runnable {
    final AddManTribeCallback callback;
    final Object[] objects;

    AddManTribeSuccessTask(AddManTribeCallback callback, Object[] objArr) {
        this.callback = callback;
        this.objects = objArr;
    }

    public void run() {
        // objects[0] is taken as the created YWTribe and is kept in activity.tribe before its id
        // is read.
        this.callback.listener.activity.tribe = (YWTribe) this.objects[0];
        this.callback.listener.activity.startActivity(ApplicationEx.imKit.getTribeChattingActivityIntent(this.callback.listener.activity.tribe.getTribeId()));
    }
}
