/*
 * Web client for WebViewFragment. It shows the fragment's progress bar when a page starts loading
 * and hides it when loading finishes. It reads the package-visible progressBar field, so it should
 * be attached only after onCreateView has found that view.
 */
package app.course;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProgressWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    ProgressWebViewClient(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
