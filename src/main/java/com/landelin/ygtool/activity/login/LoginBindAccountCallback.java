/*
 * Receives the result of binding the signed-in user's childId to the push service. It only logs
 * the result: success at debug level, and failure at error level with its two strings.
 */
package com.landelin.ygtool.activity.login;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

class LoginBindAccountCallback implements CommonCallback {
    final LoginActivity activity;

    LoginBindAccountCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onSuccess() {
        Log.d("LoginActivity", "bind account success");
    }

    @Override
    public void onFailed(String s, String s1) {
        Log.e("LoginActivity", "bind account failerr:" + s + " - message:" + s1);
    }
}
