/*
 * Shows the student submissions for one assignment and lets the teacher enter marks, close grading
 * and download files. Three request codes share requestAssignmentApi and onResult: 25 loads the
 * list from "facultyContentList", 59 sends one student's marks to "reviewAssignmentMarks", and 61
 * posts to "facultyContentList" with grading_done. Marks reach code 59 through onItemUpdated or
 * submitMarks. Code 59's request reads the marksModel field and its result reads the position
 * field, so both must be set before it is sent. A download-complete receiver is registered in
 * onResume and unregistered in onPause, and downloadFile registers it again after starting a
 * download.
 */
package com.selvitra.lms.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultListener;
import app.ui.BaseActivity;
import app.util.StringUtils;
import app.common.io.download.DownloadTask;
import app.lms.rows.TeacherAssignmentAdapter2;

import com.base.model.BaseModel;
import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.assignment.models.AddMarksModel;
import com.selvitra.assignment.models.StudentListModel;
import com.selvitra.lms.model.TeacherAssigmentStudentListResponseModel;
import com.selvitra.lms.model.TeacherAssignmentListingModel;
import com.selvitra.lms.model.TeacherAssignmentStudentListingModel;
import com.selvitra.test.dialogs.QuizDialogs;


import app.util.NetworkUtils;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherAssignmentDetailActivity extends BaseActivity
        implements View.OnClickListener, com.selvitra.test.listeners.ResultListener {

    private RecyclerView recyclerView;
    private TextView noResultText;
    private TeacherAssignmentAdapter2 adapter;
    /**
     * Row data shared with the adapter: index 0 is the assignment, and student submissions follow
     * from index 1.
     */
    private ArrayList<Object> items;
    /**
     * First read from the intent extra, then replaced by the server's copy when code 25 succeeds.
     */
    private TeacherAssignmentListingModel assignment;
    /**
     * Its enabled state and text show whether grading is still open; its visibility depends on the
     * assignment's graded flag.
     */
    private TextView gradeButton;
    private String batchId;
    /**
     * Marks waiting to be sent with code 59; set by onItemUpdated or submitMarks.
     */
    private AddMarksModel marksModel;
    /**
     * Index in items of the student whose marks are being sent; set by the add-marks click or
     * submitMarks, and read when code 59 succeeds.
     */
    private int position;
    /**
     * Holds the most recently started download.
     */
    DownloadTask downloadTask;

    private void registerDownloadReceiver() {
        // DownloadManager broadcasts ACTION_DOWNLOAD_COMPLETE when a download ends, and this
        // filter routes it to downloadReceiver.
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, downloadFilter);
    }

    private void requestAssignmentApi(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(TeacherAssignmentDetailActivity.this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        showLoading();
        String endPoint = "";
        Class responseClass = null;

        HashMap<String, String> headers = new HashMap<>();
        if (requestCode == 25) {
            responseClass = TeacherAssigmentStudentListResponseModel.class;
            endPoint = "facultyContentList";
            headers.put("batch_id", batchId);
            // Content type "5" asks the shared facultyContentList endpoint for assignments; the
            // assessment screen uses "4".
            headers.put("content_type_id", "5");
            headers.put("content_id", assignment.getId());
        } else if (requestCode == 59) {
            responseClass = BaseResponseModel.class;
            endPoint = "reviewAssignmentMarks";
            headers.put("content_id", assignment.getId());
            // user_id and student_id both carry the student id from the marks model.
            headers.put("user_id", marksModel.getStudentId());
            headers.put("marks", marksModel.getMarks());
            headers.put("student_id", marksModel.getStudentId());
        } else if (requestCode == 61) {
            responseClass = BaseResponseModel.class;
            endPoint = "facultyContentList";
            headers.put("batch_id", batchId);
            headers.put("content_type_id", "5");
            headers.put("content_id", assignment.getId());
            // Same endpoint and ids as the list load, plus grading_done "1"; the reply is read
            // only for its status.
            headers.put("grading_done", "1");
        }

        NetworkEngine
                .init((Context) TeacherAssignmentDetailActivity.this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler((ResultListener) TeacherAssignmentDetailActivity.this)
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

        if (requestCode == 25) {
            TeacherAssigmentStudentListResponseModel responseModel = (TeacherAssigmentStudentListResponseModel)object;
            try {
                if (responseModel.getStatus() == 1) {
                    TeacherAssignmentStudentListingModel studentListResultResponseModel = responseModel.getResultData();
                    // Only the first content_info entry is used, and it must be an assignment
                    // model for this cast to hold.
                    assignment = (TeacherAssignmentListingModel) studentListResultResponseModel.getContent_info().get(0);
                    items = new ArrayList<>();
                    items.add(assignment);
                    items.addAll(studentListResultResponseModel.getStudent_submission_info());
                    // When grading is already done ("1"), marks are locked and the button shows
                    // its disabled, graded look; any other value leaves it open.
                    if ("1".equals(assignment.getIs_grading_done())) {
                        adapter.lockMarks();
                        updateGradeButton(false);
                    } else {
                        updateGradeButton(true);
                    }

                    // Matched without regard to case, so "graded" also shows the button; enabled
                    // state and visibility are set separately.
                    if ("Graded".equalsIgnoreCase(assignment.getIsGraded())) {
                        gradeButton.setVisibility(View.VISIBLE);
                    } else {
                        gradeButton.setVisibility(View.GONE);
                    }

                    adapter.setItems(items);
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultText.setVisibility(View.GONE);
                } else {
                    adapter.setItems((List) null);
                    recyclerView.setVisibility(View.GONE);
                    noResultText.setVisibility(View.VISIBLE);
                    showSnackbarMessage(""+responseModel.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        } else if (requestCode == 59) {
            BaseResponseModel responseModel = (BaseResponseModel)object;
            try {
                if (responseModel.getStatus() == 1) {
                    // Updates the row in place, using the position saved before the request,
                    // instead of reloading the list. It marks the submission as received with the
                    // sent marks.
                    StudentListModel studentListModel = (StudentListModel)items.get(position);
                    studentListModel.setIsReceived("1");
                    studentListModel.setAssignmentMarks(marksModel.getMarks());
                    adapter.notifyDataSetChanged();
                } else {
                    showSnackbarMessage(""+responseModel.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        } else if (requestCode == 61) {
            BaseResponseModel responseModel = (BaseResponseModel)object;
            try {
                if (responseModel.getStatus() == 1) {
                    // Closing grading disables the button and locks every mark field without
                    // reloading the list.
                    updateGradeButton(false);
                    adapter.lockMarks();
                    adapter.notifyDataSetChanged();
                } else {
                    showSnackbarMessage(""+responseModel.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    /**
     * Enabled gives white text on light blue with the pending label; disabled gives black text on
     * light gray with the graded label.
     */
    private void updateGradeButton(boolean isEnabled) {
        gradeButton.setEnabled(isEnabled);
        gradeButton.setTextColor(ContextCompat.getColor(TeacherAssignmentDetailActivity.this, (isEnabled ? R.color.white : R.color.black)));
        gradeButton.setText(isEnabled ? R.string.grading_complete_pending : R.string.graded_assignment);
        // View.setBackground exists from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            gradeButton.setBackground(ContextCompat.getDrawable(TeacherAssignmentDetailActivity.this, (isEnabled ? R.color.light_blue : R.color.light_gray)));
        } else {
            gradeButton.setBackgroundDrawable(ContextCompat.getDrawable(TeacherAssignmentDetailActivity.this, isEnabled ? R.color.light_blue : R.color.light_gray));
        }
    }

    public void downloadFile(String url, String title) {
        if(StringUtils.isEmpty(url)){
            showSnackbarMessage(getString(R.string.file_path_is_not_found_msg)+getString(R.string.upload_allowed_doc));
            return;
        }
        // Keeps the text after the last "/": "x/files/report.pdf" gives "report.pdf". With no
        // slash, lastIndexOf returns -1, so the whole URL is kept; the result is used only in the
        // notification text.
        String destinationDir = url.substring(url.lastIndexOf("/") + 1);
        downloadTask = new DownloadTask(url, "Downloading: " + destinationDir, "Assignment: " + title);
        downloadTask.startDownload(this, "asimnt_dwn_key");
        // Registers the completion receiver again after the download starts.
        registerDownloadReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_marks:
                // Here the tag is a String holding the row index, parsed and saved in position for
                // the code 59 result.
                position = Integer.parseInt((String) v.getTag());
                StudentListModel studentListModel = (StudentListModel) items.get(position);
                // Passes this activity as the dialog's listener, alongside the student's user id.
                QuizDialogs.showAddMarksDialog(TeacherAssignmentDetailActivity.this, studentListModel.getUserId(),
                        TeacherAssignmentDetailActivity.this);
                break;
            case R.id.btn_download:
                break;
            case R.id.txvCompleteGrading:
                requestAssignmentApi(61);
                break;
        }
    }

    /**
     * Built with this activity when the field is initialised, before onCreate runs.
     */
    private BroadcastReceiver downloadReceiver = new AssignmentDownloadReceiver(TeacherAssignmentDetailActivity.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_assignment_student_list_frg_view);

        if (getIntent()!=null) {
            // The assignment extra must be present: the subheader and the list request both read
            // it before any response arrives.
            assignment = getIntent().getParcelableExtra("assignment_data");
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
        header.setText(getString(R.string.assignent_title));
        TextView subHeader = (TextView) findViewById(R.id.txvSubHeader);
        subHeader.setVisibility(View.VISIBLE);
        subHeader.setText(""+assignment.getModuleName());

        adapter = new TeacherAssignmentAdapter2(TeacherAssignmentDetailActivity.this);

        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        gradeButton = (TextView) findViewById(R.id.txvCompleteGrading);
        gradeButton.setOnClickListener(TeacherAssignmentDetailActivity.this);
        // Hidden until the code 25 response decides whether the grading button applies.
        gradeButton.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TeacherAssignmentDetailActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        noResultText = (TextView) findViewById(R.id.no_result_tv);
        noResultText.setText(R.string.no_assignment_result_found_msg);

        // Loads the submission list only when no rows exist yet.
        if (items == null) {
            requestAssignmentApi(25);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is only active while the screen
        // is in the foreground.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadReceiver();
    }

    @Override
    public void onItemUpdated(int position, BaseModel baseModel) {
        marksModel = (AddMarksModel)baseModel;
        requestAssignmentApi(59);
    }

    @Override
    public void onItemRemoved(int position) {

    }

    /**
     * Sets both the marks and the row index before sending code 59, so the success handler updates
     * the right row.
     */
    public void submitMarks(AddMarksModel marksModel, int position) {
        this.marksModel = marksModel;
        this.position = position;
        requestAssignmentApi(59);
    }
}
