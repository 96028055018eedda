package com.landelin.ygtool.activity.old.person;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of the incoming call screen, reachable through CallInActivity.callHandler while the
 * screen exists. A message means the call is over on the caller's side (the caller cancelled),
 * so the ringing screen closes; its onDestroy stops the ringtone.
 */
class CallInHandler extends Handler {
    final CallInActivity activity;

    CallInHandler(CallInActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
