/*
 * Builds a question page in a WebView from HTML templates kept in the app's assets and shows it.
 * Templates are read on first use and cached in static fields for the life of the process.
 * loadQuestionPage fills the page template's placeholders, loads the result, and attaches a
 * MathJaxWebViewClient that writes the escaped question text and the options into the page after
 * it loads. buildQuestionHtml and escapeForJs prepare text so that it can sit inside a
 * single-quoted JavaScript string.
 */
package com.selvitra.test.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import app.util.StringUtils;

import java.io.InputStream;

public class QuestionHtmlRenderer {
    /**
     * Each cached template stays null until its first successful read. A failed read leaves it
     * null, so the next call tries again.
     */
    private static String pageTemplate;
    private static String optionRowTemplate;
    private static String multiChoiceOptionRowTemplate;
    private static String analysisOptionRowTemplate;
    private static String teacherAnalysisOptionRowTemplate;

    /**
     * Exactly one of these two URLs replaces MATH_JAX_LIB_PATH in the page template, chosen by
     * useCdnMathJax.
     */
    private static String mathJaxLocalUrl = "file:///android_asset/MathJax/MathJax.js?config=TeX-AMS-MML_HTMLorMML";
    private static String mathJaxCdnUrl = "http://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML";

    /**
     * Makes text fit inside a single-quoted JavaScript literal: a backslash goes before each
     * quote, each backslash is doubled, and newlines are dropped. For example, it's becomes it\'s,
     * and one backslash turns into two.
     */
    private static String escapeForJs(String value) {
        String escaped = "";
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == '\'') {
                escaped = escaped + "\\";
            }
            if (value.charAt(i) != '\n') {
                escaped = escaped + value.charAt(i);
            }
            if (value.charAt(i) == '\\') {
                escaped = escaped + "\\";
            }
        }
        return escaped;
    }

    public static String getOptionRowTemplate(Context context) {
        if (optionRowTemplate == null) {
            optionRowTemplate = readAssetFile(context, "test_option_row.txt");
        }
        return optionRowTemplate;
    }

    public static String getMultiChoiceOptionRowTemplate(Context context) {
        if (multiChoiceOptionRowTemplate == null) {
            multiChoiceOptionRowTemplate = readAssetFile(context, "test_option_row_multichoice.txt");
        }
        return multiChoiceOptionRowTemplate;
    }

    public static String getTeacherAnalysisOptionRowTemplate(Context context) {
        if (teacherAnalysisOptionRowTemplate == null) {
            teacherAnalysisOptionRowTemplate = readAssetFile(context, "teacher_test_analysis_option_row.txt");
        }
        return teacherAnalysisOptionRowTemplate;
    }

    public static String getAnalysisOptionRowTemplate(Context context) {
        if (analysisOptionRowTemplate == null) {
            analysisOptionRowTemplate = readAssetFile(context, "test_analysis_option_row.txt");
        }
        return analysisOptionRowTemplate;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void loadQuestionPage(Context context,
                                        WebView webView,
                                        String questionStatement,
                                        String questionExplanation,
                                        String optionsHtml,
                                        String[] optionIds,
                                        String[] optionStatements,
                                        boolean multiSelectQuestion,
                                        boolean isFlagEnabled,
                                        boolean useCdnMathJax,
                                        String markReviewLaterText,
                                        String questionTypeId) {
        try {
            if (pageTemplate == null) {
                pageTemplate = readAssetFile(context, "mypage.html");
            }

            String questionBody = buildQuestionHtml(questionStatement, questionExplanation);
            // REVIEW_LATER_TEXT and OPTIONS_TEXT are swapped by a literal replace. The MathJax URL
            // goes through replaceAll, which acts literally here because neither the placeholder
            // nor the URLs contain regex or replacement special characters.
            String html = pageTemplate.replace("REVIEW_LATER_TEXT", markReviewLaterText);
            html = useCdnMathJax
                    ? html.replaceAll("MATH_JAX_LIB_PATH", mathJaxCdnUrl)
                    : html.replaceAll("MATH_JAX_LIB_PATH", mathJaxLocalUrl);
            html = html.replace("OPTIONS_TEXT", optionsHtml);
            // Scripts must be enabled for MathJax and for the client's injected calls to run.
            webView.getSettings().setJavaScriptEnabled(true);
            // The asset base URL lets relative references and the local MathJax path resolve from
            // the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            // The client's explanation slot receives markReviewLaterText, while the actual
            // explanation is already folded into questionBody.
            webView.setWebViewClient(new MathJaxWebViewClient(optionIds, webView, questionBody, questionTypeId, markReviewLaterText,
                    optionStatements, isFlagEnabled));
        } catch (Exception error) {
            // Any failure, including a page template that could not be read, is only logged, and
            // the page is not loaded.
            error.printStackTrace();
        }
    }


    /**
     * Joins the statement and the optional explanation with a br tag, after removing CRLF pairs,
     * paragraph tags, no-break-space entities and the carriage-return entity. The result is then
     * escaped for JavaScript. Before escaping, "'s " is rewritten to "s ", so teacher's book
     * becomes teachers book, while other quotes are escaped instead. On a null statement the
     * exception is logged and an empty string is returned.
     */
    public static String buildQuestionHtml(String statement, String explanation) {
        String finalHtml = "";
        try {
            finalHtml += statement.replace("\r\n", "").replace("&#xd;", " ").replace("<p>", "").replace("</p>", "").replace("&#xd;", "").replace("&nbsp;", "");
            if (!StringUtils.isEmpty(explanation)) {
                finalHtml += "<br/>" + explanation.replace("\r\n", "").replace("&#xd;", " ").replace("<p>", "").replace("</p>", "").replace("&#xd;", "").replace("&nbsp;", "");
            }
            finalHtml = finalHtml.replaceAll("'s ", "s ");
            finalHtml = escapeForJs(finalHtml);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return finalHtml;
    }


    /**
     * Reads the whole asset in one read call sized by available() and decodes it with the
     * platform's default charset. Any failure is logged and null is returned.
     */
    private static String readAssetFile(Context context, String fileName) {
        String content = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return content;
    }
}
