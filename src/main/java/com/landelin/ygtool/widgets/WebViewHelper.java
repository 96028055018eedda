/*
 * Wraps the activity's WebView, its progress bar and a refreshing text view into one loader.
 * loadUrl reapplies the WebView settings and installs a chrome client that shows JavaScript alerts
 * as dialogs. It hands page events to LoadingWebViewClient, which swaps between the loading view,
 * the page and an error view. That client also reads a command from a fixed query parameter of
 * navigated URLs and opens a commodity screen in place of loading the link; other URLs go to the
 * UrlOverrideListener.
 */
package com.landelin.ygtool.widgets;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityInfoActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityMainActivity;
import com.landelin.ygtool.business.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewHelper {
    private ProgressBar progressBar;
    private WebView webView;
    private BaseActivity activity;
    private TextView refreshingText;
    /**
     * Created once in the constructor and reused on every load, so its loading and error views
     * stay the same.
     */
    private LoadingWebViewClient webViewClient;

    public WebViewHelper(BaseActivity activity, UrlOverrideListener urlOverrideListener) {
        this.activity = activity;
        progressBar = (ProgressBar) activity.findViewById(R.id.web_process);
        webView = (WebView) activity.findViewById(R.id.web);
        refreshingText = (TextView) activity.findViewById(R.id.tv_refreshing);
        // The progress bar serves as the loading view and the refreshing text as the error view.
        webViewClient = new LoadingWebViewClient(progressBar, refreshingText, urlOverrideListener);
    }

    public void loadUrl(String url) {
        configureWebView(false);
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Runs before every load, so the settings and clears apply afresh each time. When loaded is
     * true, it also hides the error and loading views and shows the WebView.
     */
    private void configureWebView(boolean loaded) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // A new chrome client on each load; it reaches the WebView through this helper for the
        // dialog's context.
        webView.setWebChromeClient(new AlertWebChromeClient(this));
        //　设置透明背景
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        webView.setWebViewClient(webViewClient);

        // No cache, DOM storage, app cache, database, saved form data or passwords are used, so
        // each load starts from the network with nothing kept.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.requestFocus();
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearView();
        webView.clearAnimation();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (loaded) {
            if (webViewClient.getErrorView() != null)
                webViewClient.getErrorView().setVisibility(View.GONE);
            if (webViewClient.getLoadingView() != null)
                webViewClient.getLoadingView().setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    public interface UrlOverrideListener {
        /**
         * 自定义判断是否需要覆盖，处理逻辑
         */
        public boolean shouldOverrideUrl(WebView view, String url);
    }

    /**
     * Inner, not static, so shouldOverrideUrlLoading can start screens through the outer activity.
     */
    class LoadingWebViewClient extends WebViewClient {
        private View loadingView;
        View errorView;
        private UrlOverrideListener urlOverrideListener;

        public LoadingWebViewClient(View loadingView, View errorView) {
            this.loadingView = loadingView;
            this.errorView = errorView;
        }

        public View getLoadingView() {
            return loadingView;
        }

        public View getErrorView() {
            return errorView;
        }

        public LoadingWebViewClient(View loadingView, View errorView,
                                    UrlOverrideListener urlOverrideListener) {
            this(loadingView, errorView);
            this.urlOverrideListener = urlOverrideListener;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.webkit.WebViewClient#onPageStarted(android.webkit.WebView,
         * java.lang.String, android.graphics.Bitmap)
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Starting a load shows the loading view and hides the page; without a loading view or
            // URL, nothing changes.
            if (loadingView != null && url != null) {
                loadingView.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
         * java.lang.String)
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadingView != null && url != null) {
                loadingView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Stops the load, blanks and hides the WebView, then shows the error view with a click
         * listener given this client, the WebView and the failing URL. A null URL changes nothing.
         */
        private void showError(WebView view, String url) {
            if (url != null) {
                view.stopLoading(); // 停止加载
                view.clearView();
                view.setVisibility(View.GONE);
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setOnClickListener(new ViewHideAndLoadListener(this, view, url));
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            showError(view, failingUrl);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit
         * .WebView, java.lang.String)
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // The parameter must hold JSON such as {"type":"goods","data":{"id":"42"}}. That
            // example opens CommodityInfoActivity with id "42", while type "shop" or "company"
            // opens CommodityMainActivity.
            String data = uri.getQueryParameter("yigongjucommand6ZZCQUjV");
            if (data != null && !data.isEmpty()) {
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    // Without both keys, or without an id in data, the URL falls through to the
                    // listener and default handling.
                    if (json.has("type") && json.has("data")) {
                        String type = json.getString("type");
                        // A data value that is not an object throws JSONException, which is
                        // printed, and the URL then falls through as well.
                        json = json.getJSONObject("data");
                        if (json.has("id")) {
                            String id = json.getString("id");
                            if ("goods".equals(type)) {
                                activity.startActivity(CommodityInfoActivity.class, id);
                            } else if ("shop".equals(type) || "company".equals(type)) {
                                activity.startActivity(CommodityMainActivity.class, id);
                            }
                            // Any other type with an id is still consumed here without opening a
                            // screen.
                            return true;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The listener decides next; if it declines or is absent, the default WebViewClient
            // handling lets the WebView load the URL itself.
            if (urlOverrideListener != null) {
                if (urlOverrideListener.shouldOverrideUrl(view, url))
                    return true;
                else
                    return super.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
