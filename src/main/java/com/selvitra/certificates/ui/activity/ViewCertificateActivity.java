/*
 * Displays a certificate whose path and name arrive as intent extras, rendering it in a WebView
 * through an embedded document-viewer URL. The toolbar offers close, download and share actions.
 * onCreate stores the extras and a boolean resource before the options menu is built, and
 * onCreateOptionsMenu uses both to decide whether the download action appears. Share sends the
 * path as plain text, while download passes it on to the inherited startDownload.
 */
package com.selvitra.certificates.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseActivity;

import com.selvitra.R;

public class ViewCertificateActivity extends BaseActivity {

	private String certificatePath;
	private String certificateName;
	/**
	 * Defaults to 0 when the extra is missing, and only the value 1 counts as permission to
	 * download.
	 */
	private int isCertDownload;
	/**
	 * Comes from a boolean resource, so it is fixed by the app's resource configuration rather
	 * than by the intent.
	 */
	private boolean certDownloadKeyRequired;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_certificate);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		// setSupportActionBar was called just above, so getSupportActionBar returns the toolbar's
		// bar here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
		TextView txtSubHeader = findViewById(R.id.txvSubHeader);
		certDownloadKeyRequired = getResources().getBoolean(R.bool.isCertDownloadKeyRequired);

		((TextView) findViewById(R.id.txvHeader)).setText("Certificate of Completion");

		certificateName = getIntent().getStringExtra("certificate_name");
		certificatePath = getIntent().getStringExtra("certificate_path");
		isCertDownload = getIntent().getIntExtra("is_cert_download", 0);

		// The sub-header is shown only for a non-null, non-empty name. Otherwise it keeps the
		// visibility set in the layout.
		if (!TextUtils.isEmpty(certificateName)) {
			txtSubHeader.setVisibility(View.VISIBLE);
			txtSubHeader.setText(certificateName);
		}

		ProgressBar progressBar = findViewById(R.id.progress_bar);
		WebView webView = findViewById(R.id.webView);
		webView.setWebViewClient(new ProgressWebViewClient(this, progressBar));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// setMixedContentMode exists only from API 21, so older devices skip this step.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		// The certificate document is rendered through the Google Docs viewer
		webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + certificatePath);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_certificate, menu);
		// For example, with the key required and the extra missing (0), the download item is
		// hidden. With the key not required, it stays visible whatever the extra is.
		boolean isAllowToDownload = isCertDownload == 1;
		// Hide the download action when a download key is required but not granted
		if (certDownloadKeyRequired && !isAllowToDownload) {
			MenuItem menuItem = menu.findItem(R.id.action_download);
			menuItem.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else if (item.getItemId() == R.id.action_download) {
			// The empty first argument and the fixed labels are passed unchanged to startDownload,
			// which is inherited from BaseActivity.
			startDownload("", certificatePath, certificateName, "Certificate", "certificate_download_key");
			return true;
		} else if (item.getItemId() == R.id.action_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, certificatePath);
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
			return true;
		}
		// Any item not handled above goes to the base activity.
		return super.onOptionsItemSelected(item);
	}

}
