/*
 * Loads one record from the getEsic endpoint as soon as the view is built and shows the document
 * it links to inside a WebView. onCreateView binds the views and calls fetchEsicData with request
 * code 75. The network engine later calls onResult with that same code, which either passes the
 * download URL to showPdf or shows the no-result label or a snackbar. The loader started in
 * fetchEsicData is hidden at the top of onResult. The action bar title is set to the same string
 * on resume and whenever the visibility hint turns false.
 */
package app.course;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.ui.BaseFragment;
import app.util.NetworkUtils;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.EsicResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.HashMap;

public class EsicMediclaimFragment extends BaseFragment {
    private WebView pdfWebView;
    private TextView noInternetText;
    private TextView noResultText;

    /**
     * Without a connection, only the no-internet label is shown and no request is made. The
     * request type is also passed to setRequestCode. Any type other than 75 leaves the response class
     * null and the endpoint empty.
     */
    private void fetchEsicData(int requestType) {
        if (NetworkUtils.isNetworkConnected(getBaseActivity())) {
            showLoading();
            HashMap<String, String> header = new HashMap<>();
            Class responseClass = null;
            String endPoint = "";
            switch (requestType) {
                case 75:
                    responseClass = EsicResponseModel.class;
                    endPoint = "getEsic";
                    break;
            }
            NetworkEngine.init(getBaseActivity())
                    .setResponseClass(responseClass)
                    .setEndpoint(endPoint)
                    .setRequestCode(requestType)
                    .setHeaders(header)
                    .setHandler(this)
                    .execute();
        } else {
            noInternetText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.esic_mediclaim));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied against
        // container.
        View v = inflater.inflate(R.layout.activity_esic, null);
        pdfWebView = v.findViewById(R.id.pdf_view);
        noInternetText = v.findViewById(R.id.nointernetTV);
        noResultText = v.findViewById(R.id.no_result_tv);

        // The request starts only after the three views are found, because the offline branch
        // shows noInternetText and the result handler touches pdfWebView and noResultText.
        fetchEsicData(75);
        return v;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showPdf(String pdfUrl) {
        // JavaScript is turned on for the viewer page that renders the document.
        pdfWebView.getSettings().setJavaScriptEnabled(true);
        pdfWebView.getSettings().setAllowFileAccess(true);
        // The document URL is passed as a query parameter to the Google Docs viewer.
        pdfWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The title is reset only when the fragment is reported as not visible; a visible hint
        // leaves the title to onResume.
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.esic_mediclaim));
        }
    }

    @Override
    public void onResult(Object o, boolean isSuccess, int requestCode) {
        // Hidden first so that the loader ends on both the failure path and the success path.
        hideLoading();
        if (!isSuccess) {
            // On failure the payload is read as a String message, and the "" + prefix turns a null
            // payload into the text "null".
            showSnackbar("" + (String) o);
            return;
        }
        switch (requestCode) {
            case 75:
                EsicResponseModel esicResponseModel = (EsicResponseModel) o;
                try {
                    // Only status 1 counts as success; any other status shows the server's message
                    // instead.
                    if (esicResponseModel.getStatus() == 1) {
                        EsicResponseModel.EsicResultData esicData = esicResponseModel.getResultData();
                        // A missing result object or an empty URL shows the no-result label and
                        // hides the WebView.
                        if (esicData != null && !TextUtils.isEmpty(esicData.getDownloadURL())) {
                            pdfWebView.setVisibility(View.VISIBLE);
                            showPdf(esicData.getDownloadURL());
                        } else {
                            noResultText.setVisibility(View.VISIBLE);
                            pdfWebView.setVisibility(View.GONE);
                        }
                    } else {
                        showSnackbar("" + esicResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;
        }
    }
}
