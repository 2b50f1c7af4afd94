/*
 * Fills a loaded question page once loading finishes. Each text is written into a page element by
 * id through JavaScript, MathJax is asked to typeset the result, and the page's toggle function
 * receives the highlight flag. All inputs are fixed at construction, so one instance serves one
 * page load.
 */
package com.selvitra.test.dialogs;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MathJaxWebViewClient extends WebViewClient {
    final String[] optionIds;
    final WebView webView;
    final String questionText;
    final String questionType;
    final String explanation;
    final String[] optionTexts;
    final boolean highlighted;

    MathJaxWebViewClient(String[] optionIds, WebView webView, String questionText, String questionType, String explanation, String[] optionTexts, boolean highlighted) {
        this.optionIds = optionIds;
        this.webView = webView;
        this.questionText = questionText;
        this.questionType = questionType;
        this.explanation = explanation;
        this.optionTexts = optionTexts;
        this.highlighted = highlighted;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // optionTexts is indexed with the same i, so it needs at least as many entries as
        // optionIds.
        int optionCount = optionIds.length;
        // evaluateJavascript exists from API 19. Older devices get the same scripts as javascript:
        // URLs, and on them the question-type element is left unfilled.
        if (Build.VERSION.SDK_INT >= 19) {
            // Each value lands inside a single-quoted JavaScript literal, so it has to arrive with
            // quotes and backslashes already escaped, as buildQuestionHtml does for the question
            // body.
            webView.evaluateJavascript("javascript:document.getElementById('mytext').innerHTML='" + questionText + "';", null);
            webView.evaluateJavascript("javascript:document.getElementById('question-type').innerHTML='" + questionType + "';", null);
            webView.evaluateJavascript("javascript:document.getElementById('explanation_id').innerHTML='" + explanation + "';", null);
            for (int i = 0; i < optionCount; i++) {
                webView.evaluateJavascript("javascript:document.getElementById('" + optionIds[i] + "').innerHTML='" + optionTexts[i] + "';", null);
            }
        } else {
            webView.loadUrl("javascript:document.getElementById('mytext').innerHTML='" + questionText + "';");
            webView.loadUrl("javascript:document.getElementById('explanation_id').innerHTML='" + explanation + "';");
            for (int i = 0; i < optionCount; i++) {
                webView.loadUrl("javascript:document.getElementById('" + optionIds[i] + "').innerHTML='" + optionTexts[i] + "';");
            }
        }
        // This is queued after the text is written so that MathJax typesets the injected markup.
        webView.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
        if (highlighted) {
            webView.loadUrl("javascript:toggle('true')");
        } else {
            webView.loadUrl("javascript:toggle('false')");
        }
    }
}
