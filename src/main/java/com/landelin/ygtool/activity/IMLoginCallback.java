/*
 * Forwards IM login results to the activity. Success calls onLoginIMSuccess, and each error
 * increments loginCount and retries with onLoginIM(false) while the count stays below 10.
 */
package com.landelin.ygtool.activity;

import com.alibaba.mobileim.channel.event.IWxCallback;

class IMLoginCallback implements IWxCallback {
    final BaseActivity activity;

    IMLoginCallback(BaseActivity act){activity=act;}

    @Override
    public void onSuccess(Object... objects) {
        activity.onLoginIMSuccess();
    }

    @Override
    public void onError(int errorCode, String info) {
        // Example: starting from 0, errors one through nine each retry, and the tenth error stops.
        activity.loginCount++;
        if (activity.loginCount < 10) {
            activity.onLoginIM(false);
        }
    }

    @Override
    public void onProgress(int progress) {

    }

}
