/*
 * Lists the student attempts for one assessment and opens a review screen for a chosen attempt.
 * onCreate reads the assessment from "test_data" and the batch id from the selected batch, sets up
 * the list, and, since items starts null, sends request 60 to "facultyContentList" with content
 * type "4". onResult replaces the assessment with the server's first content_info entry. It then
 * builds items as that assessment followed by each student attempt. onClick relies on that layout,
 * reading a row index from the clicked view's tag and treating that entry as an attempt.
 */
package com.selvitra.lms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultListener;
import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.session.SessionManager;
import app.lms.rows.AssessmentListAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherAssessmentListingModel;
import com.selvitra.lms.model.TeacherAssessmentStudentListingResponseModel;
import com.selvitra.test.models.StudentAssessmentListModel;
import com.selvitra.test.models.StudentListResultResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherAssessmentDetailActivity extends BaseActivity
        implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView noResultText;
    private AssessmentListAdapter adapter;
    /**
     * Row data shared with the adapter: index 0 is the assessment, and student attempts follow
     * from index 1.
     */
    private ArrayList<Object> items;
    /**
     * First read from the intent extra, then replaced by the server's copy once the list loads, so
     * onClick sends the server's id.
     */
    private TeacherAssessmentListingModel assessment;
    private String batchId;

    /**
     * Shows the list when items were already built, so no request is needed.
     */
    private void showResults() {
        recyclerView.setVisibility(View.VISIBLE);
        noResultText.setVisibility(View.GONE);
        hideLoading();
    }

    private void requestAssessmentApi(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(TeacherAssessmentDetailActivity.this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        showLoading();
        String endPoint = "";
        Class responseClass = null;

        HashMap<String, String> headers = new HashMap<>();
        // Content type "4" asks the shared facultyContentList endpoint for assessments; the
        // assignment screen uses "5" with the same endpoint.
        if (requestCode == 60) {
            responseClass = TeacherAssessmentStudentListingResponseModel.class;
            endPoint = "facultyContentList";
            headers.put("batch_id", batchId);
            headers.put("content_type_id", "4");
            headers.put("content_id", assessment.getId());
        }

        NetworkEngine
                .init((Context) TeacherAssessmentDetailActivity.this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler((ResultListener) TeacherAssessmentDetailActivity.this)
                .execute();
    }

    @Override
    public void onResult(Object object, boolean isSuccess, int requestCode) {
        hideLoading();
        if (!isSuccess) {
            // On failure the returned object is treated as the error message string.
            showSnackbarMessage(""+(String) object);
            return;
        }

        if (requestCode == 60) {
            TeacherAssessmentStudentListingResponseModel responseModel = (TeacherAssessmentStudentListingResponseModel)object;
            try {
                if (responseModel.getStatus() == 1) {
                    StudentListResultResponseModel studentListResultResponseModel = responseModel.getResultData();
                    // Only the first content_info entry is used, and it must be an assessment
                    // model for this cast to hold.
                    assessment = (TeacherAssessmentListingModel) studentListResultResponseModel.getContent_info().get(0);
                    items = new ArrayList<>();
                    // The assessment goes first so that adapter positions and items indexes match,
                    // with students from 1 up.
                    items.add(assessment);
                    items.addAll(studentListResultResponseModel.getStudent_attempt_info());
                    adapter.setItems(items);
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultText.setVisibility(View.GONE);
                } else {
                    // A non-success status clears the rows and shows the no-result text with the
                    // server message.
                    adapter.setItems((List) null);
                    recyclerView.setVisibility(View.GONE);
                    noResultText.setVisibility(View.VISIBLE);
                    showSnackbarMessage(""+responseModel.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // The tag must be an Integer index into items, so clicks only make sense on student rows,
        // which start at 1.
        StudentAssessmentListModel attemptInfo = (StudentAssessmentListModel)items.get((Integer)v.getTag());
        // An attempt with no attempt id has nothing to review, so the teacher sees "Not yet
        // attempted" and stays here.
        if (TextUtils.isEmpty(attemptInfo.getAttemptId())) {
            showSnackbarMessage("Not yet attempted");
            return;
        }

        Intent intent = new Intent(TeacherAssessmentDetailActivity.this, TeacherTestReviewActivity.class);
        intent.putExtra("test_data", attemptInfo);
        // Sends the assessment id along with the attempt, since the attempt model is passed as a
        // separate extra.
        intent.putExtra("content_id", assessment.getId());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes_video_frg_view);

        if (getIntent()!=null) {
            // The assessment extra must be present: the subheader and the list request both read
            // it before any response arrives.
            assessment = getIntent().getParcelableExtra("test_data");
        }

        // Requires a selected batch in the session.
        batchId = SessionManager.getInstance().getSelectedBatch().getId();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        final TextView header = (TextView) findViewById(R.id.txvHeader);
        header.setText(getString(R.string.assesment_cap_lable));
        TextView subHeader = (TextView) findViewById(R.id.txvSubHeader);
        subHeader.setVisibility(View.VISIBLE);
        subHeader.setText(""+assessment.getModuleName());

        adapter = new AssessmentListAdapter(TeacherAssessmentDetailActivity.this, TeacherAssessmentDetailActivity.this);

        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TeacherAssessmentDetailActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        noResultText = (TextView) findViewById(R.id.no_result_tv);
        noResultText.setText(R.string.no_test_result_found_msg);

        // Requests the list only when no rows have been built yet; otherwise it just shows the
        // existing ones.
        if (items == null) {
            requestAssessmentApi(60);
        } else {
            showResults();
        }
    }
}
