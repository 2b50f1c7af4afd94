/*
 * Shows the given progress bar while a WebView page is loading and hides it when loading finishes,
 * by switching its visibility in the page-start and page-finish callbacks.
 */
package com.selvitra.certificates.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ProgressWebViewClient extends WebViewClient {

	final ProgressBar progressBar;
	final ViewCertificateActivity activity;

	/**
	 * The progress bar must be non-null, because both callbacks use it without a check.
	 */
	ProgressWebViewClient(ViewCertificateActivity activity, ProgressBar progress) {
		super();
		this.activity = activity;
		progressBar = progress;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		progressBar.setVisibility(View.VISIBLE);
	}
}
