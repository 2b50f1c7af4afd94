/*
 * Detail screen for one live or offline class session, passed as the liveclass_data extra.
 * onCreate reads the data, setupViews binds the views and the QR scanner, and bindContent fills
 * them in and decides which of the info, join and mark-attendance views show. Joining sends
 * request 16 and opens the returned URL. Marking attendance scans a QR code, stores it and sends
 * request 119. Both requests go through sendRequest and onResult and use the ids set in
 * bindContent.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseActivity;
import app.util.DateUtils2;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.dialogs.QrCodeDialog;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.ContentResultData;
import com.selvitra.model.JoinLiveClassResponseModel;
import com.selvitra.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveClassDetailPageActivity extends BaseActivity {
    /**
     * Bound in setupViews, which must run before bindContent, or these stay null.
     */
    public TextView titleView, publishedByView,
            sessionDateView, moduleView,
            authorView, startDateView,
            attendanceView, attendanceLevelView,
            infoView, actionView,
            markAttendanceView;
    private ContentResultData liveClassData;

    /**
     * Set by bindContent and sent as headers: both ids for joining (16), only contentId for
     * attendance (119).
     */
    private String contentId, batchId;

    private void setupViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        TextView topHeaderTitle = findViewById(R.id.txvHeader);
        topHeaderTitle.setText("Sessions");
        TextView topHeaderSubTitle = findViewById(R.id.txvSubHeader);
        topHeaderSubTitle.setVisibility(View.GONE);
        //region bind views
        attendanceLevelView = findViewById(R.id.txvAttendancelevel);
        actionView = findViewById(R.id.txvAction);
        markAttendanceView= findViewById(R.id.txvMarkAttendance);
        infoView = findViewById(R.id.txvInfo);
        authorView = findViewById(R.id.txvAuther);
        startDateView = findViewById(R.id.txvStartDate);
        attendanceView = findViewById(R.id.txvAttendance);
        titleView = findViewById(R.id.txvTitle);
        publishedByView = findViewById(R.id.txvPublishedBy);
        sessionDateView = findViewById(R.id.txvSessionDate);
        moduleView = findViewById(R.id.txvModule);
        //endregion
        qrScanner = new com.google.zxing.integration.android.IntentIntegrator(this);
        // Resource flag. When it is false the mark-attendance view never shows, whatever the
        // session data.
        qrRequired = getResources().getBoolean(R.bool.isQRCodeRequiredForLiveClass);
    }

    /**
     * Opens a QrCodeDialog whose close action is handled by a LiveClassPollClickListener bound to
     * this activity.
     */
    final void showSessionsFragment() {
        QrCodeDialog dialog = new QrCodeDialog();
        dialog.setCloseListener(new LiveClassPollClickListener(this));
        dialog.show(getSupportFragmentManager(), QrCodeDialog.class.getSimpleName());
    }

    private void bindContent() {
        // Without the extra nothing is bound, and every view keeps its layout defaults.
        if (liveClassData != null) {
            contentId = liveClassData.getId();
            // The batch id from the data wins. The batch_id intent extra is used only when that is
            // empty.
            batchId= !StringUtils.isEmpty(liveClassData.getBatch_id())?liveClassData.getBatch_id():getIntent().getStringExtra("batch_id");// for request 16

            //region bingview
            moduleView.setText(liveClassData.getIs_offline() == 1 ? "Offline " : "Live Class");
            moduleView.setCompoundDrawablesWithIntrinsicBounds((liveClassData.getIs_offline() == 1 ? R.drawable.ic_tag_sessions : R.drawable.ic_tag_liveclass), 0, 0, 0);
            titleView.setText(liveClassData.getTitle());
            publishedByView.setText(getResources().getString(R.string.by_prefix)+ liveClassData.getPublished_by_value());
            // Converts the server's yyyy-MM-dd HH:mm:ss start date into a month-name form, with
            // the time kept to minutes.
            sessionDateView.setText("" + DateUtils2.convertDateFormat(liveClassData.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy HH:mm"));
            authorView.setText(liveClassData.getPublished_by_value());
            startDateView.setText(liveClassData.getStart_date_formatted());
            // Attendance shows only when a completion percentage exists. Exactly "100" means
            // Present, and any other value, including "99", means Absent.
            if(liveClassData.getCompletion_percentage()!=null&&!StringUtils.isEmpty(liveClassData.getCompletion_percentage())) {
                attendanceLevelView.setVisibility(View.VISIBLE);
                attendanceView.setVisibility(View.VISIBLE);
                attendanceView.setTextColor(liveClassData.getCompletion_percentage().equalsIgnoreCase("100") ? getResources().getColor(R.color.green_prime) : getResources().getColor(R.color.red));
                attendanceView.setText(liveClassData.getCompletion_percentage().equalsIgnoreCase("100") ? "Present" : "Absent");
            }else{
                attendanceLevelView.setVisibility(View.GONE);
                attendanceView.setVisibility(View.GONE);
            }
            // Both views start hidden but keep their space. The action checks below reveal at most
            // one of them.
            actionView.setVisibility(View.INVISIBLE);
            infoView.setVisibility(View.INVISIBLE);
            //endregion
            // attendance mark and qrscanner section
           if(liveClassData.getCompletion_percentage()!=null&&!StringUtils.isEmpty(liveClassData.getCompletion_percentage())) {
               markAttendanceView.setVisibility((liveClassData.getIs_offline()==1)&&qrRequired&&!liveClassData.getCompletion_percentage().equalsIgnoreCase("100") ? View.VISIBLE : View.GONE);
           }else{
               markAttendanceView.setVisibility((liveClassData.getIs_offline()==1)&&qrRequired ? View.VISIBLE : View.GONE);
           }
            // The action text picks the state. Concluded shows info text. View Recorded shows a
            // button, unless the session is offline and cannot be viewed. Anything else counts as
            // a scheduled session.
            if (!TextUtils.isEmpty(liveClassData.getAction())) {
                if (liveClassData.getAction().equalsIgnoreCase("Concluded")) {
                    infoView.setVisibility(View.VISIBLE);
                    infoView.setText(liveClassData.getAction());
                } else if (liveClassData.getAction().equalsIgnoreCase("View Recorded")) {
                    if (liveClassData.getIs_offline() == 1 && liveClassData.getCan_view() == 0) {
                        infoView.setVisibility(View.VISIBLE);
                        infoView.setText("View Recorded");
                    } else {
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(liveClassData.getAction());
                    }
                } else {
                    // Once the start time has passed, an offline session reads In Progress and a
                    // live one gets a Join button. Before the start, neither view shows.
                    if (TimeUtils.parseToMillis(liveClassData.getStart_date()) < System.currentTimeMillis()) {
                        if (liveClassData.getIs_offline() == 1) {
                            infoView.setVisibility(View.VISIBLE);
                            infoView.setText("In Progress");
                        } else {
                            actionView.setVisibility(View.VISIBLE);
                            actionView.setText("Join");
                        }
                    }

                }
            } else {
                infoView.setVisibility(View.INVISIBLE);
            }
            // on click join button
            actionView.setOnClickListener(new LiveClassRetryClickListener(this));
            markAttendanceView.setOnClickListener(new LiveClassClickListener(this));
        }
    }



    private void loadContentFromIntent(Intent intent) {
        if (intent != null) {
            // Leaves liveClassData null when the extra is missing, which turns bindContent into a
            // no-op.
            liveClassData = getIntent().getParcelableExtra("liveclass_data");
        }
    }
//region QR scanner section
    com.google.zxing.integration.android.IntentIntegrator qrScanner;
    private boolean qrRequired;
    /**
     * Last scanned code, sent with request 119.
     */
    private String qrCode;

    final void onQrCodeScanned(String barcodeResult) {
        // The scanned text is kept in a field because sendRequest reads it when building request
        // 119.
        qrCode = barcodeResult;
        sendRequest(119);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // parseActivityResult returns null for results that did not come from the scanner; those
         // go to the superclass.
         com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Without contents the scan was cancelled or empty, so only a toast is shown.
            if (result.getContents() == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            }else {
                // A non-empty scan is handed to LiveClassQrRunnable after 200 ms on the main
                // looper.
                new Handler(Looper.getMainLooper()).postDelayed(new LiveClassQrRunnable(this, result),200);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
//endregion
    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with an empty intent to the caller before closing.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_live_class);

        //region get content From Intent
        loadContentFromIntent(getIntent());
        setupViews();
        bindContent();
        //endregion
    }

    void sendRequest(int requestCode) {
        // The offline check comes before showLoading, so no spinner is left up when nothing is
        // sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        Map<String, String> headers = new HashMap<>();
        Class<?> classz = null;
        String endpoint = "";
        // Only 16 and 119 are configured. Both send their values as headers with no body
        // parameters.
        switch (requestCode) {
            case 16:
                classz = JoinLiveClassResponseModel.class;
                endpoint = "joinLiveClass";
                headers.put("batch_id", batchId);
                headers.put("content_id", contentId);
                break;
            case 119:
                classz = BaseResponseModel.class;
                headers.put("qr_code", qrCode);
                headers.put("content_id", contentId);
                endpoint = "markLiveClassAttendance";
                break;
        }
        NetworkEngine.init(this)
                .setResponseClass(classz)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int requestType) {
        hideLoading();
        // On failure the response is the error string, shown directly.
        if (!isSuccess) {
            showSnackbarMessage("" + (String) response);
            return;
        }
        switch (requestType) {
            case 16:
                try {
                    JoinLiveClassResponseModel responseModel = (JoinLiveClassResponseModel) response;
                    try {
                        if (responseModel.getStatus() == 1) {
                            // On status 1 the returned URL is parsed and passed to openWebPage. A
                            // missing result or URL lands in the catch below.
                            openWebPage(Uri.parse(responseModel.getResultData().getURL()));
                        } else {
                            showSnackbarMessage("" + responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case 119:
                try {
                    BaseResponseModel responseModel = (BaseResponseModel) response;
                    try {
                        if (responseModel.getStatus() == 1) {
                            showToast(responseModel.getMessage());
                            // After a successful mark the button is hidden, so attendance cannot
                            // be sent twice from this screen.
                            markAttendanceView.setVisibility(View.GONE);
                        } else {
                            showSnackbarMessage(responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        // An error reading the status or message here is only logged; no message
                        // is shown.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }
}
