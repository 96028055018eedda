/*
 * OK-button handler for AlertWebChromeClient's alert dialog; confirming the held JsResult lets the
 * page script waiting on the alert continue.
 */
package com.landelin.ygtool.widgets;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
    final AlertWebChromeClient parent;
    final JsResult result;

    JsAlertConfirmListener(AlertWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
