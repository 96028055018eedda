/*
 * URL override hook for MyWebActivity's WebView. It logs each callback under the activity's tag
 * and always returns false, so no URL is handled here.
 */
package com.landelin.ygtool.activity.all;

import android.webkit.WebView;

import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.WebViewHelper;

class WebViewUrlListener implements WebViewHelper.UrlOverrideListener {
    final MyWebActivity activity;

    WebViewUrlListener(MyWebActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        FileLogger.error(activity.tag, "urlCallBack");
        return false;
    }
}
