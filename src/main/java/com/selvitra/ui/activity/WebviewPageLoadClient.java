/*
 * Web view client that ties the activity's progress bar to page loading. The bar is shown when a
 * page starts and hidden when it finishes, after the default handling runs.
 */
package com.selvitra.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebviewPageLoadClient extends WebViewClient {
    final WebviewActivity activity;
    WebviewPageLoadClient(WebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
