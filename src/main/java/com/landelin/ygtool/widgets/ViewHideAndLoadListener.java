/*
 * Retry handler that holds the web view client whose errorView it hides, plus the WebView and URL
 * fixed at construction, so each tap reloads that same URL.
 */
package com.landelin.ygtool.widgets;

import android.view.View;
import android.webkit.WebView;

/**
 *   hide the errorView and reload the url
 */
class ViewHideAndLoadListener implements View.OnClickListener {
    final WebViewHelper.LoadingWebViewClient owner;
    final WebView webView;
    final String url;

    ViewHideAndLoadListener(WebViewHelper.LoadingWebViewClient loadingWebViewClient, WebView webView, String url) {
        this.owner = loadingWebViewClient;
        this.webView=webView;
        this.url=url;
    }
    @Override
    public void onClick(View v) {
        owner.errorView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }
}
