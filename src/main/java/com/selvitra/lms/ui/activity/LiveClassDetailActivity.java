/*
 * Shows the attendance figures and per-student sessions of one live class, and lets the teacher
 * message students or join the class. onCreate reads the class from the "content_data" extra and
 * the student sessions from "live_class_data", and takes the batch id from the session's selected
 * batch. It then fills the header, list and three progress bars. Joining runs
 * registerDownloadReceiver, then requestLiveClassApi(16) through NetworkEngine, then onResult with
 * code 16, which passes the returned URL to openWebPage when the status is 1. Both message methods
 * turn sessions into UserData entries and start ComposeMessageActivity with the batch id.
 */
package com.selvitra.lms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultListener;
import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.session.SessionManager;
import app.lms.rows.StudentsSessionAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherLiveClassDetailModel;
import com.selvitra.lms.model.TeacherLiveClassResponseModel;
import com.selvitra.message.activity.ComposeMessageActivity;
import com.selvitra.model.BatchUserResponseModel;
import com.selvitra.model.JoinLiveClassResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveClassDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Set in onCreate from the content_data extra and sent as a header when joining.
     */
    private String contentId;
    /**
     * Stays null when no batch is selected in the session; it is then passed as is in the join
     * headers and message intents.
     */
    private String batchId;

    /**
     * Only request code 16 fills in an endpoint, headers and response model. The same value is
     * passed to setRequestCode and is matched again in onResult, so both places must use the same
     * number.
     */
    private void requestLiveClassApi(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(LiveClassDetailActivity.this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        // The loading indicator is shown only after the network check, so the early return above
        // leaves nothing to hide; onResult hides it.
        showLoading();
        Class responseClass = null;
        String endPoint = "";

        HashMap<String, String> headers = new HashMap<>();
        if (requestCode == 16) {
            responseClass = JoinLiveClassResponseModel.class;
            // The batch and class ids travel as request headers, not as a body.
            headers.put("batch_id", batchId);
            headers.put("content_id", contentId);
            endPoint = "joinLiveClass";
        }

        // setHandler hands this activity to NetworkEngine as the ResultListener for the response.
        NetworkEngine
                .init((Context) LiveClassDetailActivity.this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler((ResultListener) LiveClassDetailActivity.this)
                .execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        // A missing selected batch is allowed here and just leaves batchId null.
        if (SessionManager.getInstance().getSelectedBatch() != null) {
            batchId = SessionManager.getInstance().getSelectedBatch().getId();
        }

        // The content_data extra is required: the content id, titles and every attendance figure
        // below are read from it.
        TeacherLiveClassResponseModel.ContentResultData contentData = getIntent().getParcelableExtra("content_data");

        contentId = contentData.getId();

        // May be null; the adapter receives it as is, and sendMessageToAll checks for null before
        // use.
        ArrayList<TeacherLiveClassDetailModel.StudentsSessionInfo> studentsSesstionList = getIntent().getParcelableArrayListExtra("live_class_data");

        final TextView header = (TextView) findViewById(R.id.txvHeader);
        TextView subHeader = (TextView) findViewById(R.id.txvSubHeader);
        header.setText("Live Class");
        subHeader.setVisibility(View.GONE);

        TextView type = (TextView) findViewById(R.id.txvContentType);
        TextView title = (TextView) findViewById(R.id.title);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        StudentsSessionAdapter adapter = new StudentsSessionAdapter(LiveClassDetailActivity.this);
        adapter.setSessions(studentsSesstionList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LiveClassDetailActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        TextView attendancePercent = (TextView) findViewById(R.id.txvAttendencePercent);
        TextView liveStudents = (TextView) findViewById(R.id.txvLiveStudents);
        TextView recordedStudents = (TextView) findViewById(R.id.txvRecordedStudents);
        ProgressBar attendanceProgress = (ProgressBar) findViewById(R.id.progressAttendance);
        ProgressBar liveProgress = (ProgressBar) findViewById(R.id.progressLivePercentage);
        ProgressBar rcordedProgress = (ProgressBar) findViewById(R.id.progressRecordedPercentage);

        // Concatenating with "" turns the module name into text whatever its type.
        type.setText("" + contentData.getModule_name());
        title.setText(contentData.getTitle());

        // With 30 invited and 12 attended the result is 12 * 100 / 30 = 40. Multiplying first
        // keeps integer division from giving 0, and fractions are cut: 7 of 30 gives 23.
        int totalInvited = contentData.getTotal_invitees_in_live_class();
        int totalAttendInvited = contentData.getTotal_invitees_attended_in_live_class();
        // No invitees means no attendance rather than a division by zero
        int attendance = totalInvited != 0 ? (totalAttendInvited * 100 / totalInvited) : 0;
        attendancePercent.setText(attendance + "%");
        attendanceProgress.setProgress(attendance);

        liveStudents.setText(contentData.getTotal_invitees_attended_in_live_class() + " Students");
        // The server's percentage is cast to int, dropping the fraction, so 66.7 shows as 66.
        int perLiveAtt = (int) contentData.getParticipation_percentage_in_live_class();
        liveProgress.setProgress(perLiveAtt);

        recordedStudents.setText(contentData.getTotal_invitees_attended_in_recorded_class() + " Students");
        int perRecordedAtt = (int) contentData.getParticipation_percentage_in_recorded_class();
        rcordedProgress.setProgress(perRecordedAtt);

        // The listener gets the same list as the adapter, so "send to all" targets exactly the
        // students listed.
        findViewById(R.id.txvSendMessageToAll).setOnClickListener(new LiveClassListClickListener(
                LiveClassDetailActivity.this, studentsSesstionList));
    }

    /**
     * Starts the join-class request with code 16; the outcome arrives in onResult.
     */
    public void registerDownloadReceiver() {
        requestLiveClassApi(16);
    }

    /**
     * Wraps a single student as a one-element list, with the full name as "first last", and marks
     * the compose flow as coming from a live class.
     */
    public void sendMessageToStudent(TeacherLiveClassDetailModel.StudentsSessionInfo studentDetail) {
        ArrayList<BatchUserResponseModel.UserData> studentsList = new ArrayList<>();
        BatchUserResponseModel.UserData userData = new BatchUserResponseModel.UserData();
        userData.setId(studentDetail.getId());
        userData.setName(studentDetail.getFname() + " " + studentDetail.getLname());
        studentsList.add(userData);
        Intent i = new Intent(LiveClassDetailActivity.this, ComposeMessageActivity.class);
        i.putExtra("flow_from", ComposeMessageActivity.COMPOSE_MESSAGE_FROM.LIVE_CLASS);
        i.putExtra("batch_id", batchId);
        i.putExtra("students_list", studentsList);
        startActivity(i);
    }

    /**
     * Builds one UserData per session. A null or empty list starts nothing, and unlike
     * sendMessageToStudent no flow_from extra is set.
     */
    public void sendMessageToAll(ArrayList<TeacherLiveClassDetailModel.StudentsSessionInfo> studentsSesstionList) {
        ArrayList<BatchUserResponseModel.UserData> studentsList = new ArrayList<>();
        if (studentsSesstionList != null && studentsSesstionList.size() > 0) {
            for (TeacherLiveClassDetailModel.StudentsSessionInfo studentDetail : studentsSesstionList) {
                BatchUserResponseModel.UserData userData = new BatchUserResponseModel.UserData();
                userData.setId(studentDetail.getId());
                userData.setName(studentDetail.getFname() + " " + studentDetail.getLname());
                studentsList.add(userData);
            }

            Intent i = new Intent(LiveClassDetailActivity.this, ComposeMessageActivity.class);
            i.putExtra("batch_id", batchId);
            i.putExtra("students_list", studentsList);
            startActivity(i);
        }
    }

    @Override
    public void onResult(Object object, boolean isSuccess, int requestCode) {
        hideLoading();
        if (!isSuccess) {
            // On failure the returned object is treated as the error message string.
            showSnackbarMessage(""+(String) object);
            return;
        }
        
        // Responses for any other request code are ignored once loading is hidden.
        if (requestCode == 16) {
            JoinLiveClassResponseModel responseModel = (JoinLiveClassResponseModel)object;
            // Any exception while reading the result data or parsing its URL ends in the generic
            // response-error message.
            try {
                if (responseModel.getStatus() == 1) {
                    openWebPage(Uri.parse(responseModel.getResultData().getURL()));
                } else {
                    showSnackbarMessage(""+responseModel.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }
}
