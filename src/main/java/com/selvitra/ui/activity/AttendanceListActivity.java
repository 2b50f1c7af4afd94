/*
 * Shows live-class attendance for the batch currently held by SessionManager. onCreate reads the
 * batch id and attendance percentage from the session, sets up the list and requests code 29
 * ("myAttendance") through fetchData. onResult fills the total and attended counts and the
 * adapter. The main content panel stays hidden until a response with status 1 arrives.
 */
package com.selvitra.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.session.SessionManager;
import app.ui.adapter.AttendanceAdapter;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.AttendanceListModel;
import com.selvitra.model.AttendanceListResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttendanceListActivity extends BaseActivity implements View.OnClickListener {

    private String batchId;
    private TextView emptyView, totalClassesView, attendedClassesView;
    private RecyclerView recyclerView;
    private AttendanceAdapter attendanceAdapter;
    /**
     * Only set by onResult from the response, and it may be null there when the server sends no
     * sessions.
     */
    private ArrayList<AttendanceListModel> attendanceList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        TextView txvHeader = (TextView) findViewById(R.id.txvHeader);
        txvHeader.setText(getString(R.string.lable_attendance));
        TextView txvSubHeader = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.GONE);

        // The batch id must be read before fetchData, because request 29 sends it as the batch_id
        // header.
        batchId = SessionManager.getInstance().getCurrentBatch().getId();
        attendanceAdapter = new AttendanceAdapter(this);

        // Hidden here and made visible only by a status-1 response, so failed or offline loads
        // never show empty totals.
        findViewById(R.id.rltMainContent).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(attendanceAdapter);

        emptyView = (TextView) findViewById(R.id.txvEmptyView);
        // This initial text is replaced with "No Live Class" when a successful response has no
        // sessions.
        emptyView.setText(R.string.no_assignment_result_found_msg);

        // attendanceList is only assigned in onResult, so a newly created activity always requests
        // the list here.
        if(attendanceList == null)
            fetchData(29);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressAttendance);
        TextView txvPercent = findViewById(R.id.txvAttendencePercent);
        // The percentage comes from the session's batch, not from request 29. For example, 82 sets
        // the progress bar to 82 and the label to "82%".
        int attendencePercent = SessionManager.getInstance().getCurrentBatch().getAttendance_percentage();
        progressBar.setProgress(attendencePercent);
        txvPercent.setText(attendencePercent + "%");

        totalClassesView = (TextView) findViewById(R.id.txvTotalClassess);
        attendedClassesView = (TextView) findViewById(R.id.txvAttendedClasses);
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click is ignored.
        switch (v.getId()) {

        }
    }

    private void fetchData(int requestType) {
        // When offline only a snackbar is shown and nothing is sent, so the loader is never
        // started.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        Class classType = null;
        String urlFormat = "";
        HashMap<String, String> headers = new HashMap<>();

        switch (requestType) {
            // 29 is the only request code here; it sends the current batch id.
            case 29:
                classType = AttendanceListResponseModel.class;
                urlFormat = "myAttendance";
                headers.put("batch_id", batchId);
                break;
        }
        NetworkEngine.init(this).setResponseClass(classType).setEndpoint(urlFormat)
                .setRequestCode(requestType).setHeaders(headers).setHandler(this).execute();
    }

    @Override
    public void onResult(Object responseObject, boolean isSuccess, int requestType) {
        // The loader is hidden before the success check, so it also stops on failure, when
        // responseObject is treated as the error message String.
        hideLoading();
        if (!isSuccess) {
            showSnackbarMessage("" + (String) responseObject);
            return;
        }
        switch (requestType) {
            case 29: {
                AttendanceListResponseModel attendanceListResponseModel = (AttendanceListResponseModel) responseObject;
                try {
                    if (attendanceListResponseModel.getStatus() == 1) {
                        findViewById(R.id.rltMainContent).setVisibility(View.VISIBLE);
                        // The totals are shown as plain numbers, for example 12 becomes "12", and
                        // are filled even when the session list is empty.
                        attendanceList = attendanceListResponseModel.getResultData().getLive_session_attendance();
                        totalClassesView.setText("" + attendanceListResponseModel.getResultData().getTotal_class_count());
                        attendedClassesView.setText("" + attendanceListResponseModel.getResultData().getTotal_attendance_count());
                        if (attendanceList != null && attendanceList.size() > 0) {
                            attendanceAdapter.setAttendanceList(attendanceList);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setText("No Live Class");
                            // The adapter is cleared with a null list typed as List, and the list
                            // view is swapped for the empty message.
                            attendanceAdapter.setAttendanceList((List) null);
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showSnackbarMessage("" + attendanceListResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
            }
            break;
        }
    }
}
