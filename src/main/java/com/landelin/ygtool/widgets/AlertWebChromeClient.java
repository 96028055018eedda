/*
 * Turns each JavaScript alert from the helper's WebView into a native dialog with a fixed title,
 * whose OK button confirms the JsResult through JsAlertConfirmListener.
 */
package com.landelin.ygtool.widgets;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlertWebChromeClient extends WebChromeClient {
    final WebViewHelper helper;

    AlertWebChromeClient(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(helper.getWebView().getContext());
        builder.setTitle("易工具提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, result));
        builder.setCancelable(false);
        builder.create().show();
        // Returning true marks the alert as handled here, so WebView shows no dialog of its own.
        return true;
    }
}
