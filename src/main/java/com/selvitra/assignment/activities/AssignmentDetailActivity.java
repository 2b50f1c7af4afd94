/*
 * Shows the details of one assignment fetched from the server. From this screen the student can
 * download the assignment file or earlier submissions, pick a local file and upload it or replace
 * a submission, and like or comment on the content. onCreate reads the list item from the intent
 * and asks for the details. Every network reply comes back through onResult, keyed by request
 * code; a successful detail reply stores assignmentDetail and calls populateViews, which fills the
 * views and wires most click listeners. Uploading runs in this order: storage permission, file
 * picker, onActivityResult, then the submit button, which sends either an upload or an update
 * depending on submissionId. Most methods read assignmentDetail, so they only work after the first
 * successful detail reply.
 */
package com.selvitra.assignment.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.base.util.AbsPermissionHelper;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.common.filetype.FileTypes;
import app.common.io.download.DownloadTask;
import app.util.file.FileUtils;
import app.util.FilePathUtils;
import app.dialogs.LikedUserListDialog;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.assignment.models.AssignmentDetailModel;
import com.selvitra.assignment.models.AssignmentDetailResponseModel;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AssignmentDetailActivity extends BaseActivity {

    /**
     * OPEN_FILE and ANNOUNCEMENT_CMT_ACTIVITY are activity-result codes checked in
     * onActivityResult. The other four are network request codes: requestApi uses them to pick an
     * endpoint, and onResult gets them back to pick how to parse the reply. Codes only need to
     * differ within their own group.
     */
    private static final int OPEN_FILE = 1;
    private static final int ANNOUNCEMENT_CMT_ACTIVITY = 1034;
    private static final int REQUEST_CONTENT_LIKE = 32;
    private static final int REQUEST_ASSIGNMAIL_LIST = 36;
    private static final int REQUEST_UPLOAD = 37;
    private static final int REQUEST_UPDATE = 108;

    /**
     * Assigned in populateViews. Shown only while a picked file of a supported type is waiting to
     * be submitted, and hidden again after a failed pick or a successful upload or update.
     */
    private View bottomButtons;

    /**
     * Used only in single-upload mode, and only when the server has a student upload path to show
     * with its own download button.
     */
    private LinearLayout lastSubmissionLayout;
    /**
     * Shown only in multiple-upload mode when the detail reply lists at least one submitted file.
     */
    private LinearLayout multipleSubmissionLayout;

    /**
     * Holds one inflated row per submitted file. showAttachments empties it before refilling it,
     * so reloading the details never duplicates rows.
     */
    private LinearLayout attachmentLayout;

    /**
     * Assigned in populateViews. Shows the name of the picked file, and is cleared after a
     * successful upload or update.
     */
    private TextView uploadTypeText;
    private TextView lastSubmissionFileText;
    private TextView fileNameText;
    /**
     * path of file selected for upload
     */
    private String selectedFilePath;
    /**
     * Package-private so AttachmentClickListener can start downloads through this activity and
     * read the assignment title from it.
     */
    DownloadTask downloadTask;
    /**
     * Null until the first detail reply with status 1 arrives in onResult. It is replaced on every
     * reload.
     */
    AssignmentDetailModel assignmentDetail;
    private TextView noResultText;
    /**
     * Read from the "assignment_data" extra. Its id is sent as the content_id header for the
     * detail, upload and like requests, and passed to the liked-user dialog.
     */
    private AssignmentListModel assignmentListItem;
    /**
     * Read from the "content_data" extra. It is only used in onBackPressed, both as a condition
     * for returning counts and as the fallback announcement id.
     */
    private ContentListModel contentItem;
    private TextView likeCountText;
    private TextView commentCountText;
    /**
     * When true, the next submit replaces the attachment whose id is in uploadPending instead of
     * adding a new upload. It is set by an attachment's update button and cleared by the upload
     * button or after a successful update.
     */
    boolean submissionId = false;
    /**
     * Id of the attachment row whose update button was tapped. REQUEST_UPDATE sends it as the
     * submission_id header.
     */
    String uploadPending;
    private TextView likeText, commentText;
    /**
     * These four flags come from boolean resources once in onCreate and do not change afterwards.
     */
    private boolean multipleUploadRequired;
    private boolean likeCommentEnabled;
    private boolean likedUserListingRequired;
    private boolean likeCommentRemoved;
    /**
     * Set only from the comment screen's result. onBackPressed prefers it over contentItem's id
     * when it is not empty.
     */
    private String announcementId;
    /**
     * Its "app_type" value decides, case-insensitively, whether "LMS" or "ULS" builds hide the
     * like and comment section.
     */
    private PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_detail);

        assignmentListItem = getIntent().getParcelableExtra("assignment_data");
        preferences = PreferenceStore.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        // getIntent is checked here, but the lines before and after already read extras from it
        // without a check.
        if (getIntent() != null)
            contentItem = getIntent().getParcelableExtra("content_data");

        assignmentListItem = getIntent().getParcelableExtra("assignment_data");


        // Multiple-upload mode changes several things: it shows a list of submission rows instead
        // of a single last submission, and it hides the top-level obtained marks.
        multipleUploadRequired = getResources().getBoolean(R.bool.isMultipleAssignmentUploadRequired);
        likeCommentEnabled = getResources().getBoolean(com.selvitra.R.bool.detail_page_like_comment_view);
        likeCommentRemoved = getResources().getBoolean(com.selvitra.R.bool.likecomntRemovalFromApp);

        likedUserListingRequired = getResources().getBoolean(com.selvitra.R.bool.isLikedUserListingRequired);


        ((TextView) findViewById(R.id.txvHeader)).setText(getString(R.string.assignent_title));
        TextView txvSubHeader = findViewById(R.id.txvSubHeader);
        lastSubmissionLayout = findViewById(R.id.lnrLastSubmission);
        multipleSubmissionLayout = findViewById(R.id.lnrMultipleSubmission);

        attachmentLayout = findViewById(R.id.lnrAttachmentView);

        // Wired here rather than in populateViews, because this button lives in a layout that is
        // hidden until a last submission exists.
        findViewById(R.id.imgDownloadLastSubmission).setOnClickListener(this);

        txvSubHeader.setVisibility(View.VISIBLE);
        // Concatenating with "" turns any value into text, including a null module name, which
        // appears as "null".
        txvSubHeader.setText("" + assignmentListItem.getModuleName());
        // This only starts the detail request. The screen is filled when onResult handles
        // REQUEST_ASSIGNMAIL_LIST. With no network it only shows the no-internet text.
        requestApi(REQUEST_ASSIGNMAIL_LIST);

        noResultText = findViewById(R.id.no_result_tv);


    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so the download-complete receiver is not kept
        // while the screen is paused.
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers downloadReceiver for DownloadManager.ACTION_DOWNLOAD_COMPLETE each time the
        // screen comes to the front.
        registerDownloadReceiver2();
    }

    /**
     * Downloading of file from content URL
     *
     * @param lastSubmission whether to download the last submission instead of the assignment content
     */
    private void downloadFile(boolean lastSubmission) {

        // Chooses between the student's own earlier upload and the assignment's content file. When
        // the chosen path is empty, it shows a message and starts no download.
        String urlPath;
        if (lastSubmission) {
            urlPath = assignmentDetail.getContent().getStudent_uploaded_path();
        } else {
            urlPath = assignmentDetail.getContent().getContentPath();
        }
        if (StringUtils.isEmpty(urlPath)) {
            this.showSnackbarMessage(getString(R.string.file_path_is_not_found_msg) + getString(R.string.upload_allowed_doc));
            return;
        }

        // The display name is the text after the last "/". For example, "a/b/report.pdf" gives
        // "report.pdf". A path with no slash gives lastIndexOf -1, plus 1 is 0, so the whole path
        // is used.
        String destFileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);

        downloadTask = new DownloadTask(urlPath, "Downloading: " + destFileName, "Assignment: " + assignmentDetail.getContent().getTitle());
        // Every download here and in AttachmentClickListener uses the same "asimnt_dwn_key" key
        // and replaces the downloadTask field.
        downloadTask.start(this, "asimnt_dwn_key");

        registerDownloadReceiver2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers or screens, and results without data, are ignored. Nothing changes in
        // that case.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == OPEN_FILE)
                handleFilePicked(intent);
            else if (requestCode == ANNOUNCEMENT_CMT_ACTIVITY) {
                // The comment screen may have changed counts. They are copied into the detail
                // model, with 0 for any missing extra, so the like views and the back result both
                // reflect them.
                announcementId = intent.getStringExtra("announcement_id");
                int commentCount = intent.getIntExtra("comment_count", 0);
                int likeCount = intent.getIntExtra("like_count", 0);
                int selfliked = intent.getIntExtra("self_liked", 0);
                assignmentDetail.getContent().setLikes_count(likeCount);
                assignmentDetail.getContent().setComment_count(commentCount);
                assignmentDetail.getContent().setSelf_liked(selfliked);
                // Safe to call here because the comment screen can only be opened from views that
                // exist when populateViews built the like and comment section.
                updateLikeViews();
            }
        }
    }

    private void handleFilePicked(Intent intent) {
        // Cleared first so a failed pick never leaves an earlier path behind.
        selectedFilePath = null;
        if (intent != null && intent.getData() != null) {
            // Turns the picked content URI into a file path through FilePathUtils. A null or empty
            // result is treated as a file that cannot be uploaded.
            selectedFilePath = FilePathUtils.getPathFromUri(AssignmentDetailActivity.this, intent.getData());
            if (null == selectedFilePath || selectedFilePath.equals("")) {
                showSnackbarMessage("Cannot upload file to server");
                bottomButtons.setVisibility(View.GONE);
            } else {
                // Only types in FileTypes.SUPPORTED_TYPES get the submit buttons. For an
                // unsupported type the path stays in selectedFilePath, but the buttons are hidden,
                // so it cannot be submitted.
                if (FileUtils.isSupportedFileType(this, selectedFilePath, FileTypes.SUPPORTED_TYPES, true)) {
                    // Shows only the file name, the text after the last "/" of the resolved path.
                    uploadTypeText.setText(selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1));
                    bottomButtons.setVisibility(View.VISIBLE);
                } else {
                    uploadTypeText.setText("");
                    bottomButtons.setVisibility(View.GONE);
                }
            }
        } else {
            showSnackbarMessage("Something is wrong with the file you picked");
            bottomButtons.setVisibility(View.GONE);
        }
    }

    /**
     * used to Upload File from local
     */
    final void openFilePicker() {
        Intent mediaIntent = new Intent(Intent.ACTION_GET_CONTENT);
        mediaIntent.setType("file/*");

        // A device-specific file manager action. It is offered only if some activity on the device
        // resolves it.
        Intent myFilesIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        myFilesIntent.putExtra("CONTENT_TYPE", "*/*");
        myFilesIntent.addCategory(Intent.CATEGORY_DEFAULT);

        Intent chooserIntent;
        // When the file manager resolves, the chooser leads with it and lists GET_CONTENT as an
        // extra option. Otherwise the chooser covers GET_CONTENT alone.
        if (getPackageManager().resolveActivity(myFilesIntent, 0) != null) {
            chooserIntent = Intent.createChooser(myFilesIntent, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{mediaIntent});
        } else {
            chooserIntent = Intent.createChooser(mediaIntent, "Open file");
        }
        try {
            // The chosen file comes back to onActivityResult under OPEN_FILE, then goes to
            // handleFilePicked.
            startActivityForResult(chooserIntent, OPEN_FILE);
        } catch (ActivityNotFoundException ex) {
            showToast("No suitable File Manager was found.");
        }
    }

    /**
     * refreshes the all field in detail layout which have new or updated info
     */
    private void populateViews() {
        // Called after each successful detail reply. It rewires listeners and rewrites every field
        // from assignmentDetail.
        findViewById(R.id.main_view).setVisibility(View.VISIBLE);

        // All four conditions must hold: the feature flag is on, the removal flag is off, and
        // app_type is neither "LMS" nor "ULS". The like and comment TextViews are assigned only in
        // this branch, and updateLikeViews and the like reply both depend on them.
        if (likeCommentEnabled && !likeCommentRemoved && !preferences.getString("app_type").equalsIgnoreCase("LMS") && !preferences.getString("app_type").equalsIgnoreCase("ULS")) {
            findViewById(R.id.lnrLikeComment).setVisibility(View.VISIBLE);
            findViewById(R.id.likecomntView).setVisibility(View.VISIBLE);
            likeText = (TextView) findViewById(R.id.txvLiked);
            likeCountText = (TextView) findViewById(R.id.txvLikeCount);
            commentCountText = (TextView) findViewById(R.id.txvCommentCount);
            commentText = (TextView) findViewById(R.id.txvComment);
            commentText.setOnClickListener(this);
            likeCountText.setOnClickListener(this);
            commentCountText.setOnClickListener(this);
            // Brings the like label and counts in line with the reply, including disabling the
            // like tap if the student already liked the content.
            updateLikeViews();
        } else {
            findViewById(com.selvitra.R.id.likecomntView).setVisibility(View.GONE);
            findViewById(com.selvitra.R.id.likecomntView).setVisibility(View.GONE);
        }


        findViewById(R.id.nointernetTV).setVisibility(View.GONE);

        findViewById(R.id.imgDownload).setOnClickListener(this);

        uploadTypeText = (TextView) findViewById(R.id.upload_type_tv);
        // canAttempt 1 shows the upload action. Its label switches to re-upload once
        // is_already_attempt is 1. Any other canAttempt value hides both the action and the
        // picked-file text.
        if (assignmentDetail.getCanAttempt() == 1) {
            if (assignmentDetail.getIs_already_attempt() == 1) {
                findViewById(R.id.txvUploadFile).setOnClickListener(this);
                ((TextView) findViewById(R.id.txvUploadFile)).setText(getString(R.string.re_upload_assignmnt));
            } else {
                findViewById(R.id.txvUploadFile).setOnClickListener(this);
                ((TextView) findViewById(R.id.txvUploadFile)).setText(getString(R.string.upload_assignmnt));
            }
        } else {
            findViewById(R.id.txvUploadFile).setVisibility(View.GONE);
            uploadTypeText.setVisibility(View.GONE);
        }

        findViewById(R.id.txvUploadFile).setOnClickListener(this);
        // The cancel button finishes the activity, dropping any picked file. Submit starts the
        // permission check before sending.
        bottomButtons = findViewById(R.id.lnrBottomBtns);
        bottomButtons.findViewById(R.id.txvCancel).setOnClickListener(this);
        bottomButtons.findViewById(R.id.txvSubmitUpload).setOnClickListener(this);

        ((TextView) findViewById(R.id.assinmnt_title)).setText("" + assignmentDetail.getContent().getTitle());
        ((TextView) findViewById(R.id.txvPublishedOn)).setText(assignmentDetail.getContent().getStartDate());
        // The single last-submission row appears only outside multiple-upload mode, because that
        // mode lists every submission as its own row instead.
        if (!StringUtils.isEmpty(assignmentDetail.getContent().getStudent_uploaded_path()) && !multipleUploadRequired) {
            lastSubmissionLayout.setVisibility(View.VISIBLE);
            lastSubmissionFileText = (TextView) findViewById(R.id.txvFileNameLastSub);
            String lastSubmissionUrl = assignmentDetail.getContent().getStudent_uploaded_path();
            if (!StringUtils.isEmpty(lastSubmissionUrl)) {
                String destFileName = lastSubmissionUrl.substring(lastSubmissionUrl.lastIndexOf("/") + 1);
                lastSubmissionFileText.setText(destFileName);
            }
        }

        // Rows are rebuilt on each reload from the files in the detail reply.
        if (multipleUploadRequired && assignmentDetail.getFiles().size() > 0) {
            multipleSubmissionLayout.setVisibility(View.VISIBLE);
            attachmentLayout.setVisibility(View.VISIBLE);
            showAttachments(assignmentDetail.getFiles());
        }


        fileNameText = (TextView) findViewById(R.id.txvFileName);
        // The content file name follows the same last-"/" rule as downloadFile. If the path is
        // empty, the view keeps its layout text.
        String url = assignmentDetail.getContent().getContentPath();
        if (!StringUtils.isEmpty(url)) {
            String destFileName = url.substring(url.lastIndexOf("/") + 1);
            fileNameText.setText(destFileName);
        }


        ((TextView) findViewById(R.id.txvAssignmenttype)).setText("" + assignmentDetail.getAssignment().getIsGraded());
        TextView tvMarks = findViewById(R.id.marksobtain_marks);
        TextView tvMarksLavel = findViewById(R.id.marksobtain_lab_id);

        TextView tvMax = findViewById(R.id.max_marks);
        TextView tvMin = findViewById(R.id.min_marks);
        // The grading status views appear only when isGradingDone equals "Yes", ignoring case.
        if (assignmentDetail.getContent().getIsGradingDone().equalsIgnoreCase("Yes")) {
            ((TextView) findViewById(R.id.status_level)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.status_value)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.status_level)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.status_value)).setVisibility(View.GONE);
        }
        // Only a "Graded" assignment, ignoring case, shows total and passing marks. The obtained
        // marks also need a non-empty value and single-upload mode. Every other value hides all
        // mark views and their labels.
        if ("Graded".equalsIgnoreCase(assignmentDetail.getAssignment().getIsGraded())) {
            tvMax.setText("" + assignmentDetail.getAssignment().getTotalMarks());
            tvMin.setText("" + assignmentDetail.getAssignment().getPassingMarks());

            tvMarksLavel.setVisibility(!StringUtils.isEmpty(assignmentDetail.getContent().getObtained_marks()) && !multipleUploadRequired ? View.VISIBLE : View.GONE);
            tvMarks.setVisibility(!StringUtils.isEmpty(assignmentDetail.getContent().getObtained_marks()) && !multipleUploadRequired ? View.VISIBLE : View.GONE);
            tvMarks.setText("" + assignmentDetail.getContent().getObtained_marks());
        } else {
            tvMax.setVisibility(View.GONE);
            tvMin.setVisibility(View.GONE);
            tvMarks.setVisibility(View.GONE);
            tvMarksLavel.setVisibility(View.GONE);
            findViewById(R.id.max_lab_id).setVisibility(View.GONE);
            findViewById(R.id.min_lab_id).setVisibility(View.GONE);
            findViewById(R.id.marksobtain_lab_id).setVisibility(View.GONE);
        }
        TextView txvDate = (TextView) findViewById(R.id.txvLastSubmissiondate);
        ((TextView) findViewById(R.id.multi_submit)).setText("" + assignmentDetail.getAssignment().getAllowedMultiple());


        // Today's date in the default locale, in the same pattern as the end date. It is used only
        // for the same-day check below.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        String currentDateandTime = sdf.format(new Date());

        // The due date turns red only when all three hold: late attempts are off ("no", any case),
        // TimeUtils reports the end date as passed, and today's "MMM dd, yyyy" text differs from
        // the end date string. The last check keeps the due day itself from being flagged.
        if ("no".equalsIgnoreCase(assignmentDetail.getAssignment().getAttemptAfterDuedate()) && TimeUtils.isPastDate(assignmentDetail.getContent().getEndDate(), "MMM dd, yyyy") && !currentDateandTime.equalsIgnoreCase(assignmentDetail.getContent().getEndDate())) {
            // The warning text is appended directly after the date, with no space before the
            // bracket.
            txvDate.setText(assignmentDetail.getContent().getEndDate() + "(Due date has been crossed)");
            txvDate.setTextColor(ContextCompat.getColor(this, R.color.light_red));
        } else {
            txvDate.setText("" + assignmentDetail.getContent().getEndDate());
            txvDate.setTextColor(ContextCompat.getColor(this, R.color.light_blue));
        }
        ((TextView) findViewById(R.id.txvModetype)).setText("" + assignmentDetail.getAssignment().getSubmissionMode());
        ((TextView) findViewById(R.id.content_desc)).setText("" + assignmentDetail.getContent().getDescription());
    }

    /**
     * Called from onResume, downloadFile and AttachmentClickListener. Each call registers the same
     * receiver again.
     */
    final void registerDownloadReceiver2() {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);

    }

    /**
     * Registered for download-complete broadcasts and unregistered in onPause. Its onReceive does
     * no work.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onResult(Object data, boolean success, int requestCode) {
        // The loading indicator is hidden first, whatever the outcome. On failure, data is shown
        // as the error message and nothing else changes.
        hideLoading();


        if (!success) {
            showSnackbarMessage("" + (String) data);
            return;
        }
        // Each case casts data to the response class that requestApi set for that code. Status 1
        // means success; any other status shows the server's message. A failed cast or a missing
        // field lands in the catch block and shows a generic error.
        switch (requestCode) {

            case REQUEST_ASSIGNMAIL_LIST:
                AssignmentDetailResponseModel assignmentDetailResponseModel = (AssignmentDetailResponseModel) data;
                try {
                    if (assignmentDetailResponseModel.getStatus() == 1) {
                        // Stores the new model before populateViews, which reads every field from
                        // it.
                        assignmentDetail = assignmentDetailResponseModel.getResultData();
                        populateViews();
                        noResultText.setVisibility(View.GONE);
                    } else {
                        noResultText.setVisibility(View.VISIBLE);
                        showSnackbarMessage("" + assignmentDetailResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case REQUEST_UPDATE:
                BaseResponseModel updateAssignmentResponseModel = (BaseResponseModel) data;
                try {
                    if (updateAssignmentResponseModel.getStatus() == 1) {
                        showSnackbarMessage("" + updateAssignmentResponseModel.getMessage());
                        // Clearing the flag makes the next submit a fresh upload unless another
                        // update button is tapped. The details are then reloaded so the replaced
                        // file appears.
                        submissionId = false;
                        requestApi(REQUEST_ASSIGNMAIL_LIST);
                        uploadTypeText.setText("");
                        bottomButtons.setVisibility(View.GONE);


                    } else {
                        showSnackbarMessage("" + updateAssignmentResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case REQUEST_UPLOAD:
                AssignmentDetailResponseModel assignmentresponseModel = (AssignmentDetailResponseModel) data;
                try {
                    if (assignmentresponseModel.getStatus() == 1) {
                        showSnackbarMessage("" + assignmentresponseModel.getMessage());
                        // Reloads the details so the new submission shows, then clears the picked
                        // file and hides the submit buttons.
                        requestApi(REQUEST_ASSIGNMAIL_LIST);
                        uploadTypeText.setText("");
                        bottomButtons.setVisibility(View.GONE);


                    } else {
                        showSnackbarMessage("" + assignmentresponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case REQUEST_CONTENT_LIKE:
                ContentLikeResponseModel contentLikeResponseModel = (ContentLikeResponseModel) data;
                try {
                    if (contentLikeResponseModel.getStatus() == 1) {
                        // Updates the model locally rather than reloading. For example, a count of
                        // 4 becomes 5 and shows "5 likes". Because self_liked is now 1,
                        // updateLikeViews removes the like tap, so the like cannot be sent twice.
                        likeText.setEnabled(false);
                        likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
                        likeText.setText("Liked");
                        likeText.setTextColor(ContextCompat.getColor(this, R.color.blue_timeline));
                        assignmentDetail.getContent().setSelf_liked(1);
                        assignmentDetail.getContent().setLikes_count(assignmentDetail.getContent().getLikes_count() + 1);
                        updateLikeViews();
                    } else {
                        showSnackbarMessage("" + contentLikeResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }

    }

    /**
     * It is used to call the api with respect to request code
     *
     * @param requestCode request code
     */
    void requestApi(int requestCode) {
        // With no network the request is dropped. Only the no-internet text appears: no loading
        // indicator and no onResult call.
        if (!NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            return;
        }
        showLoading();

        String endPoint = "";
        Class responseModel = null;
        // The content_id and submission_id values travel as headers, not as body parameters.
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> param = null;

        switch (requestCode) {


            case REQUEST_ASSIGNMAIL_LIST:
                responseModel = AssignmentDetailResponseModel.class;
                endPoint = "assignmentView";
                header.put("content_id", assignmentListItem.getId());
                break;

            case REQUEST_UPDATE:
                responseModel = BaseResponseModel.class;
                endPoint = "updateAssignment";
                param = new HashMap<>();
                // Replaces the attachment whose update button set uploadPending.
                header.put("submission_id", uploadPending);
                // The path picked in handleFilePicked goes in the parameters under
                // "uploaded_path".
                param.put("uploaded_path", selectedFilePath);
                break;
            case REQUEST_UPLOAD:
                responseModel = AssignmentDetailResponseModel.class;
                endPoint = "uploadAssignment";
                param = new HashMap<>();
                // A new upload is tied to the assignment through content_id, not to an existing
                // submission.
                header.put("content_id", assignmentListItem.getId());
                param.put("uploaded_path", selectedFilePath);
                break;
            case REQUEST_CONTENT_LIKE:
                responseModel = ContentLikeResponseModel.class;
                endPoint = "likeContent";
                header.put("content_id", assignmentListItem.getId());
                break;
        }
        NetworkEngine requestEngine = NetworkEngine.init(this).setResponseClass(responseModel)
                .setEndpoint(endPoint).setRequestCode(requestCode)
                .setHeaders(header)
                .setHandler(this);


        // Upload and update carry parameters and go out as multipart. Detail and like requests
        // have null params and use execute.
        if (param != null) {
            requestEngine.sendMultipart(param);
        } else {
            requestEngine.execute();
        }
    }

    /**
     * Copies the fields the comment screen needs into an AnnouncementResultData. The submission
     * label is always a single space and the action is always "View".
     */
    private AnnouncementResultData toAnnouncementData(AssignmentDetailModel detailModel) {
        AnnouncementResultData announcementData = new AnnouncementResultData();
        announcementData.setRef_type(detailModel.getContent().getRef_type());
        announcementData.setTitle(detailModel.getContent().getTitle());
        announcementData.setSubmission_mode(detailModel.getAssignment().getSubmissionMode());
        announcementData.setSubmission_label(" ");
        announcementData.setIs_graded(detailModel.getAssignment().getIsGraded());
        announcementData.setTotal_marks(detailModel.getAssignment().getTotalMarks());
        announcementData.setDescription(detailModel.getContent().getDescription());
        announcementData.setAction("View");
        announcementData.setStart_date_value(detailModel.getContent().getStartDate());
        announcementData.setEnd_date_value(detailModel.getContent().getEndDate());
        announcementData.setContent_type_id(detailModel.getContent().getContent_type_id());
        announcementData.setLikeCount(detailModel.getContent().getLikes_count());
        announcementData.setComment_count(detailModel.getContent().getComment_count());
        announcementData.setId(detailModel.getContent().getId());
        announcementData.setSelf_liked(detailModel.getContent().getSelf_liked());
        return announcementData;
    }

    @Override
    public void onBackPressed() {
        // Counts are returned to the caller only when the like and comment section could be shown
        // and both the details and contentItem are loaded. In every other case finish runs without
        // setResult, so the caller receives RESULT_CANCELED.
        if ((likeCommentEnabled && assignmentDetail != null && contentItem != null) && !likeCommentRemoved && !preferences.getString("app_type").equalsIgnoreCase("LMS") && !preferences.getString("app_type").equalsIgnoreCase("ULS")) {
            Intent intent = new Intent();
            // An id returned by the comment screen wins over the id of the item this screen was
            // opened with.
            intent.putExtra("announcement_id", StringUtils.isEmpty(announcementId) ? contentItem.getId() : announcementId);
            intent.putExtra("comment_count", assignmentDetail.getContent().getComment_count());
            intent.putExtra("like_count", assignmentDetail.getContent().getLikes_count());
            intent.putExtra("self_liked", assignmentDetail.getContent().getSelf_liked());
            setResult(Activity.RESULT_OK, intent);

        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txvCommentCount:
            case R.id.txvComment:
                // The comment screen's reply comes back through onActivityResult under
                // ANNOUNCEMENT_CMT_ACTIVITY.
                Intent intent = new Intent(this, AnnouncementCommentActivity.class);
                intent.putExtra("announcement_data", toAnnouncementData(assignmentDetail));
                startActivityForResult(intent, ANNOUNCEMENT_CMT_ACTIVITY);
                break;
            case R.id.txvLikeCount:
                // Tapping the like count opens the liked-user dialog only when that listing is
                // enabled. Otherwise the tap does nothing.
                if (likedUserListingRequired) {
                    LikedUserListDialog likedUserListDialog = new LikedUserListDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", assignmentListItem.getId());
                    likedUserListDialog.setArguments(bundle);
                    likedUserListDialog.show(getSupportFragmentManager(), LikedUserListDialog.class.getSimpleName());
                }
                break;
            case R.id.txvLiked:
                // The like listener exists only while self_liked is 0, because updateLikeViews
                // removes it afterwards.
                requestApi(REQUEST_CONTENT_LIKE);
                break;
            case R.id.imgDownload:
                downloadFile(false);
                break;

            case R.id.imgDownloadLastSubmission:
                downloadFile(true);
                break;

            case R.id.txvUploadFile:
                // Cleared so a plain upload tap means a new submission. An attachment's update
                // button sets the flag again after calling this path.
                submissionId = false;

                // Picking a file needs READ_EXTERNAL_STORAGE. Once granted, the picker opens. A
                // denial that may still be asked again offers to re-request; a permanent denial
                // offers the app settings screen.
                PermissionHelper.getInstance(AssignmentDetailActivity.this)
                        .setCallback(new AbsPermissionHelper.PermissionCallback() {
                            @Override
                            public void onPermissionGranted(@NonNull String permissionName) {
                                openFilePicker();
                            }

                            @Override
                            public void onPermissionDenied(@NonNull String permissionName, boolean shouldAsk) {
                                if (shouldAsk) {
                                    new AlertDialog.Builder(AssignmentDetailActivity.this)
                                            .setTitle("Storage permission needed!")
                                            .setMessage("We need storage permission in order to access files storage. Please allow it.")
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PermissionHelper.getInstance(AssignmentDetailActivity.this).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                } else {
                                    new AlertDialog.Builder(AssignmentDetailActivity.this)
                                            .setTitle("Permission denied. You could not upload assignments.")
                                            .setMessage("To upload assignments please allow storage permission.")
                                            .setPositiveButton(getString(R.string.open_settings), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PermissionHelper.getInstance(AssignmentDetailActivity.this).openAppDetailsActivity();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }

                            @Override
                            public void onPermissionRationale(@NonNull String permissionName) {
                                new AlertDialog.Builder(AssignmentDetailActivity.this)
                                        .setTitle("Location permission needed!")
                                        .setMessage("We need location permission for uploading assignments.")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PermissionHelper.getInstance(AssignmentDetailActivity.this).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        })
                        .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                break;
            case R.id.txvSubmitUpload:

                // Submitting needs WRITE_EXTERNAL_STORAGE. Once granted, submissionId decides
                // between replacing an attachment and adding a new upload.
                PermissionHelper.getInstance(AssignmentDetailActivity.this)
                        .setCallback(new AbsPermissionHelper.PermissionCallback() {
                            @Override
                            public void onPermissionGranted(@NonNull String permissionName) {
                                // Both request kinds send selectedFilePath as it was last set by
                                // handleFilePicked.
                                requestApi(submissionId ? REQUEST_UPDATE : REQUEST_UPLOAD);
                            }

                            @Override
                            public void onPermissionDenied(@NonNull String permissionName, boolean shouldAsk) {
                                if (shouldAsk) {
                                    new AlertDialog.Builder(AssignmentDetailActivity.this)
                                            .setTitle("Storage permission needed!")
                                            .setMessage("We need {yourJustification} in order to upload files. Please allow it.")
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PermissionHelper.getInstance(AssignmentDetailActivity.this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                } else {
                                    new AlertDialog.Builder(AssignmentDetailActivity.this)
                                            .setTitle("Permission denied. You could not upload assignments.")
                                            .setMessage("To upload assignments please allow storage permission.")
                                            .setPositiveButton(getString(R.string.open_settings), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PermissionHelper.getInstance(AssignmentDetailActivity.this).openAppDetailsActivity();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }

                            @Override
                            public void onPermissionRationale(@NonNull String permissionName) {
                                new AlertDialog.Builder(AssignmentDetailActivity.this)
                                        .setTitle("Location permission needed!")
                                        .setMessage("We need location permission for uploading assignments.")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PermissionHelper.getInstance(AssignmentDetailActivity.this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        })
                        .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);


                break;
            case R.id.txvCancel:
                // Cancel closes the whole screen, not only the pending selection.
                finish();
                break;
        }
    }

    /**
     * Returns a single space for zero, so the count view shows nothing visible. Otherwise it gives
     * the number plus a name that is plural except for one: 1 gives "1 like", 3 gives "3
     * comments".
     */
    String formatCount(int count, String name) {
        if (count == 0) return " ";
        return count + " " + name + (count == 1 ? "" : "s");
    }

    /**
     * Needs the like and comment views assigned in populateViews and a loaded assignmentDetail.
     */
    private void updateLikeViews() {
        likeCountText.setText(formatCount(assignmentDetail.getContent().getLikes_count(), "like"));
        commentCountText.setText(formatCount(assignmentDetail.getContent().getComment_count(), "comment"));

        // Only 0 counts as not liked; any other value shows the liked state.
        if (assignmentDetail.getContent().getSelf_liked() == 0) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likeText.setText("Like");
            likeText.setTextColor(ContextCompat.getColor(this, R.color.gray_timeline));
            // The listener is attached only in the not-liked state and removed otherwise, so a
            // liked item sends no further like requests.
            findViewById(R.id.txvLiked).setOnClickListener(this);
        } else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
            likeText.setText("Liked");
            likeText.setTextColor(ContextCompat.getColor(this, R.color.blue_timeline));
            findViewById(R.id.txvLiked).setOnClickListener(null);
        }
    }

    /**
     * Empties the container, then adds one inflated row per file, in list order.
     */
    private void showAttachments(ArrayList<AssignmentDetailModel.Files> submissionAssignmentFiles) {
        attachmentLayout.removeAllViews();
        for (AssignmentDetailModel.Files assignmentFile : submissionAssignmentFiles) {
            View layoutView = LayoutInflater.from(this).inflate(R.layout.item_multiple_assignment_attachment, null);

            TextView txvFileName = layoutView.findViewById(R.id.txvFileName);
            TextView txvDate = layoutView.findViewById(R.id.txvDate);
            TextView txvScore = layoutView.findViewById(R.id.txvScore);
            TextView txvScoreLevel = layoutView.findViewById(R.id.txvScoreLevel);
            CardView cardView = layoutView.findViewById(R.id.cardView);
            Button updateBT = layoutView.findViewById(R.id.updateBT);

            txvDate.setText(assignmentFile.getUploaded_date());
            if (!StringUtils.isEmpty(assignmentFile.getUpload_path())) {
                // Shows only the part of the upload path after its last '/'.
                txvFileName.setText(assignmentFile.getUpload_path().substring(
                        assignmentFile.getUpload_path().lastIndexOf('/') + 1, assignmentFile.getUpload_path().length()));
            }
            // Tapping the card downloads that row's file through AttachmentClickListener.
            cardView.setOnClickListener(new AttachmentClickListener(this, assignmentFile));
            // A file with is_received "1" shows its score and no update button. Any other value
            // hides the score and offers the update button instead.
            if (assignmentFile.getIs_received().equalsIgnoreCase("1")) {
                txvScoreLevel.setVisibility(View.VISIBLE);
                txvScore.setVisibility(View.VISIBLE);
                txvScore.setText(assignmentFile.getObtained_marks());
            } else {
                updateBT.setVisibility(View.VISIBLE);
                updateBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set after the shared upload path clears it, so the later submit goes
                        // out as REQUEST_UPDATE.
                        uploadPending = assignmentFile.getId();
                        AssignmentDetailActivity.this.onClick(findViewById(R.id.txvUploadFile));
                        submissionId = true;
                    }
                });

            }

            attachmentLayout.addView(layoutView);
        }
    }
}
