/*
 * Shows one web page whose URL newInstance stores in the arguments under web_url. The page loads
 * in onCreateView, because onInit does nothing, so deferred-init scheduling does not delay it.
 * ProgressWebViewClient shows and hides progressBar around each load, which is why that field is
 * package-visible.
 */
package app.course;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.ui.DeferredInitFragment;

import com.selvitra.R;

public class WebViewFragment extends DeferredInitFragment {

    ProgressBar progressBar;

    public WebViewFragment() {
    }

    private WebView webView;

    @Override
    public void onInit() {

    }

    /**
     * Use this factory rather than the empty constructor, because onCreateView reads web_url from
     * the arguments and needs them set.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("web_url", url);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview, null);

        progressBar = rootView.findViewById(R.id.progress_bar);
        webView = rootView.findViewById(R.id.webView);
        String web_url = getArguments().getString("web_url");
        webView.setWebViewClient(new ProgressWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Mixed-content mode exists only from Lollipop onward, so it is set only there.
        // Compatibility mode lets a secure page load some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(web_url);
        return rootView;
    }


}
