/*
 * Callback for binding the worker's childId to the push service. Both outcomes are ignored, so a
 * failed bind is not reported and login goes on unchanged.
 */
package com.landelin.ygtool.activity.login;

import com.alibaba.sdk.android.push.CommonCallback;

class WorkerLoginPushCallback implements CommonCallback {
    final WorkerLoginActivity activity;

    WorkerLoginPushCallback(WorkerLoginActivity workerloginactivity) {
        activity = workerloginactivity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(String s, String s1) {
    }
}
