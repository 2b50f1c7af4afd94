/*
 * Web page viewer. onCreate reads the title, sub_title and web_url extras, fills the header, and
 * loads the URL in a WebView with JavaScript, DOM storage and automatic image loading on. Back
 * presses step through the page history before leaving, and landscape hides the action bar.
 */
package com.selvitra.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseActivity;

import com.selvitra.R;

public class WebviewActivity extends BaseActivity {
    ProgressBar progressBar;
    private WebView webView;

    @Override
    public void onBackPressed () {
        // Back first steps through the WebView history, and only when no history is left does the
        // activity handle it.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed ();
        }
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged (newConfig);
        // Runs only for configuration changes the activity handles itself. The null checks cover a
        // window without an action bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getSupportActionBar() != null)
                getSupportActionBar ().hide ();
        } else {
            if (getSupportActionBar() != null)
                getSupportActionBar ().show ();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar (toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar().setDisplayShowHomeEnabled (true);
        getSupportActionBar().setHomeAsUpIndicator (R.drawable.back_arrow_white);

        String title = getIntent().getStringExtra("title");
        String subtitle = getIntent().getStringExtra("sub_title");
        String url = getIntent().getStringExtra("web_url");

        TextView header = findViewById(R.id.txvHeader);
        header.setText(title);

        TextView subHeader = findViewById(R.id.txvSubHeader);
        // A null or empty sub_title hides the sub header instead of leaving a blank line.
        if (!TextUtils.isEmpty(subtitle)){
            subHeader.setVisibility(View.VISIBLE);
            subHeader.setText(subtitle);
        }else
            subHeader.setVisibility(View.GONE);


        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient (new WebviewPageLoadClient (WebviewActivity.this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // setMixedContentMode exists only from API 21, hence the version check. ALWAYS_ALLOW lets
        // HTTPS pages load HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(url);
    }

}
