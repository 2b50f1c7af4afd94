/*
 * WebChromeClient for the testimonial detail screen; its only override logs the console text and
 * then defers to the default handling.
 */
package com.selvitra.ui.activity;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Mirrors embedded-WebView console messages into logcat.
 */
class TestimonialWebChromeClient extends WebChromeClient {
    final TestimonialDetailActivity activity;

    TestimonialWebChromeClient(TestimonialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null to Log.d.
        Log.d("WebView", "" + cm.message());
        return super.onConsoleMessage(cm);
    }
}
