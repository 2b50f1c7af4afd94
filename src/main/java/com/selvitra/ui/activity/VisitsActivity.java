/*
 * Shows visit counts. onCreate binds the views and the toolbar, then loadVisits sends request 74
 * to the getVisits endpoint through NetworkEngine, with this activity as the handler. The reply
 * reaches onResult, which fills the allotted, cancelled and completed texts from the result data
 * or shows the empty view. Each count line is styled so its first character stands out.
 */
package com.selvitra.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.VisitesResponseModel;

import java.util.HashMap;

public class VisitsActivity extends BaseActivity {

    /**
     * topView holds the three count texts. showVisitsResult makes it visible, and it is hidden
     * when the status is 1 but the result data is null.
     */
    private LinearLayout topView;
    private TextView completedText,allottedText,cancelledText,emptyView;

    private void loadVisits(int requestCode){
        // Without a connection the method reports the error and returns before showLoading, so no
        // loader is started.
        if (!NetworkUtils.isNetworkConnected(this)){
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        Class<VisitesResponseModel> serverResponseClass=null;
        String url="";
        // Request code 74 selects the response model and the endpoint, and NetworkEngine hands the
        // same code back to onResult.
        switch(requestCode){
            case 74:
                serverResponseClass=VisitesResponseModel.class;
                url="getVisits";
                break;
        }
        // The header map is sent empty.
        HashMap<String, String> headersMap = new HashMap<>();
        NetworkEngine.init(this)
                .setResponseClass(serverResponseClass)
                .setEndpoint(url)
                .setRequestCode(requestCode)
                .setHeaders(headersMap)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onResult(Object object, boolean isSuccess, int            requestCode) {
        // The loader is hidden first on every path, success or failure.
        hideLoading();
        if (!isSuccess) {
            // On failure the result object is cast to String and shown as the message.
            showSnackbarMessage("" + (String) object);
            return;
        }
        switch (requestCode) {
            case 74:
                VisitesResponseModel responseModel = (VisitesResponseModel) object;
                try {
                    // Status 1 means success, and any other status shows the server's message.
                    if (responseModel.getStatus() == 1) {
                        VisitesResponseModel.VisitsResultData resultData = responseModel.getResultData();
                        if (resultData != null)
                            showVisitsResult(resultData);
                        else{
                            topView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        showSnackbarMessage(""+responseModel.getMessage());
                    }


                } catch (Exception exception) {
                    // Any exception while reading the model or filling the views is printed and
                    // replaced by a generic API error message.
                    exception.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visits);

        topView = findViewById(R.id.lnrTopView);
        completedText = findViewById(R.id.txvCompleted);
        allottedText = findViewById(R.id.txvAlloted);
        cancelledText = findViewById(R.id.txvCancelled);
        emptyView = findViewById(R.id.txvEmptyView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar (toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so these
        // calls need no null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar().setDisplayShowHomeEnabled (true);
        getSupportActionBar().setHomeAsUpIndicator (R.drawable.close_white);

        TextView header = findViewById(R.id.txvHeader);
        header.setText("Visits");

        // Data is requested last, so every view is bound before onResult can use it.
        loadVisits( 74);
    }

    private void showVisitsResult(VisitesResponseModel.VisitsResultData resultData) {
        topView.setVisibility(View.VISIBLE);

        // Each resource string is formatted with the count as text, e.g. getAlloted returning 7
        // gives "7". All three lines use the same colour.
        setStyledText(allottedText, String.format(getString(R.string.visits_allotted),String.valueOf(resultData.getAlloted())), R.color.blue_tab_prime);
        setStyledText(cancelledText,  String.format(getString(R.string.visits_cancelled), String.valueOf(resultData.getCancelled())), R.color.blue_tab_prime);
        setStyledText(completedText,  String.format(getString(R.string.visits_completed), String.valueOf(resultData.getCompleted())), R.color.blue_tab_prime);
    }

    // Colours, bolds and enlarges the first character of the text
    private void setStyledText(TextView textView, String awardData, int textColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(awardData);
        final ForegroundColorSpan foreground = new ForegroundColorSpan(ContextCompat.getColor(this, textColor));
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        final RelativeSizeSpan sizeSpan;
        // 2.5f draws the styled character at two and a half times the size of the surrounding
        // text.
        sizeSpan = new RelativeSizeSpan(2.5f);
        int endIndex;
        // With endIndex 1, all three spans cover only index 0, so the text must have at least one
        // character or setSpan throws. For a text beginning with 12, only the 1 is styled.
        endIndex = 1;
        // INCLUSIVE_INCLUSIVE makes each span also cover text later inserted at either of its
        // edges.
        builder.setSpan(foreground, 0, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(boldSpan,0 , endIndex , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(sizeSpan, 0, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }


}
