/*
 * Launch screen that takes one of two routes. A plain launch hides the offline notes and videos
 * folders and schedules SplashFinishRunnable after 3000 ms. A launch from a notification or with
 * intent data first extracts a content id and schedules SplashDelayRunnable after 500 ms.
 * navigateToNextScreen picks the next activity from the stored AppState and boolean resource
 * flags. requestAnnouncement, onResult and openAnnouncementContent fetch the announcement for that
 * content id under request code 45 and open the matching screen. Both navigateToNextScreen and
 * requestAnnouncement rely on onCreate having set preferences and contentId.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.WindowManager;

import app.ui.BaseActivity;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.model.AnnouncementListResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.preboarding.ui.activity.PreBoardingHomeActivity;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.vitualacademy.ui.activity.VADashBoardActivity;

import app.main.config.Config;
import feeds.convert.ContentListMapper;
import app.session.SessionManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public class SplashActivity extends BaseActivity{

    /**
     * Set in onCreate from the intent data or the "content_id" extra and sent as the header of
     * request 45; it stays null on a plain launch.
     */
    private String contentId;
    /**
     * Read from boolean resources in onCreate; they choose the pager or preview screen over the
     * detail screen for notes and videos.
     */
    private boolean notesDetailRemovalRequired;
    private boolean videoDetailRemovalRequired;
    private PreferenceStore preferences;

    /**
     * Renames the Notes and Videos folders under com.selvitra on external storage to .notes and
     * .videos; a leading dot hides a folder in most file listings. A folder that is missing or
     * fails to rename is left as it is.
     */
    private void hideOfflineFolders() {
        //Hide offline notes folder
        String notesDirPath = Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + "Notes";
        File notesDir = new File(notesDirPath);
        if (notesDir.exists()) {
            String hiddenNotesDirPath = Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + ".notes";
            File hiddenNotesDir = new File(hiddenNotesDirPath);
            if(notesDir.renameTo(hiddenNotesDir)) {
                // Runs only after a successful rename, deleting the old path if it is still
                // present.
                if (notesDir.exists()) {
                    notesDir.delete();
                }
            }
        }

        //Hide offline videos folder
        String videoDirPath = Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + "Videos";
        File videoDir = new File(videoDirPath);
        if (videoDir.exists()) {
            String hiddenVideoDirPath = Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + ".videos";
            File hiddenVideoDir = new File(hiddenVideoDirPath);
            if(videoDir.renameTo(hiddenVideoDir)) {
                if (videoDir.exists()) {
                    videoDir.delete();
                }
            }
        }
    }

    /**
     * Picks the next screen from the stored AppState and the feature flags, then starts it and
     * finishes the splash so back does not return here.
     */
    final void navigateToNextScreen() {
        Class<?> cls = null;
        SessionManager.getInstance();
        AppState appState = PreferenceStore.getInstance(this).getAppState();
        boolean isPreboardingRequired = getResources().getBoolean(R.bool.isPreboardingRequired);
        final boolean isManualSwipeTutorialScreenRequired = getResources().getBoolean(R.bool.isManualSwipeTutorial);
        final boolean isAutoSwipeTutorialScreenRequired = getResources().getBoolean(R.bool.isAutoSwipeTutorial);
        final boolean isDynamicLandingScreenRequired = getResources().getBoolean(R.bool.isDynamicLandingRequired);
        final boolean isStaticLandingScreenRequired = getResources().getBoolean(R.bool.isStaticLandingRequired);
        final boolean isVALandingScreenRequired = getResources().getBoolean(R.bool.isVALandingRequired);

        // TUTORIAL prefers the auto-swipe tutorial over the manual one and otherwise makes the
        // same choice as LOGIN: with both tutorial flags true StaticTutorialActivity wins, and
        // with both false and preboarding on PreBoardingHomeActivity is used.
        switch (appState) {
            case TUTORIAL:
                if (isAutoSwipeTutorialScreenRequired)
                    cls = StaticTutorialActivity.class;
                else if (isManualSwipeTutorialScreenRequired)
                    cls = TutorialActivity.class;
                else {
                    if (isPreboardingRequired) cls = PreBoardingHomeActivity.class;
                    else cls = UnifiedLoginActivity.class;
                }
                break;
            case LOGIN:
                if (isPreboardingRequired) cls = PreBoardingHomeActivity.class;
                else cls = UnifiedLoginActivity.class;
                break;
            // DASHBOARD checks the flags in a fixed order: static landing; then dynamic landing,
            // but only when app_type is neither LMS nor ULS in any letter case; then the VA
            // dashboard; then DashboardActivity. With the dynamic and VA flags true and app_type
            // "lms", VADashBoardActivity is chosen. This branch reads the preferences field set in
            // onCreate.
            case DASHBOARD: {
                if (isStaticLandingScreenRequired)
                    cls = StaticLandingScreenActivity.class;
                else if (isDynamicLandingScreenRequired &&
                        !preferences.getString("app_type").equalsIgnoreCase("LMS") &&
                        !preferences.getString("app_type").equalsIgnoreCase("ULS"))
                    cls = DynamicLandingScreenActivity.class;
                else if (isVALandingScreenRequired)
                    cls = VADashBoardActivity.class;
                else cls = DashboardActivity.class;
            }
            break;
            default:
                break;
        }
        startActivity(new Intent(this, cls));
        finish();
    }

    /**
     * Only code 45 builds a request; it asks "getAnnouncement" for contentId, and the reply
     * arrives in onResult with the same code. When offline, a snackbar is shown and nothing is
     * sent.
     */
    void requestAnnouncement(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        } else showLoading();
        HashMap<String, String> headers = new HashMap<>();

        switch (requestCode) {
            case 45:
                headers.put("content_id", contentId);
                NetworkEngine.init(this)
                        .setResponseClass(AnnouncementListResponseModel.class)
                        .setEndpoint("getAnnouncement")
                        .setRequestCode(requestCode)
                        .setHeaders(headers)
                        .setHandler(this)
                        .execute();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        notesDetailRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoDetailRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        preferences = PreferenceStore.getInstance(this);
        // A notification launch is marked by the "is_notification" extra, and any intent data
        // counts as a link launch; both take the 500 ms route without hiding the offline folders.
        if ((getIntent() != null && getIntent().getBooleanExtra("is_notification", Boolean.FALSE)) ||
        getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // The content id is the text after the last "=" of the data string, so a string ending
            // in "?id=42" gives "42", and a string with no "=" is kept whole. Without data the
            // "content_id" extra is used.
            if (data != null && !TextUtils.isEmpty(data.toString()))
                contentId = data.toString().substring(data.toString().lastIndexOf("=") + 1, data.toString().length());
            else
                contentId = getIntent().getStringExtra("content_id");

            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new SplashDelayRunnable(this), 500);
        } else {
            // A plain launch waits 3000 ms and hides the offline folders in the meantime.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new SplashFinishRunnable(this), 3000);
            hideOfflineFolders();
        }

    }

    /**
     * On failure data is shown as a String; on success for code 45 only the first announcement in
     * the result list is used, and any other code goes to the base class.
     */
    @Override
    public void onResult(Object data, boolean isSuccess, int requestCode) {
        hideLoading();
        if (!isSuccess) {
            showSnackbarMessage("" + (String) data);
            return;
        }
        switch (requestCode) {
            case 45:
                AnnouncementListResponseModel responseModel = (AnnouncementListResponseModel)data;
                // When the status is not 1 or the list is empty, nothing is opened and the splash
                // stays up with loading hidden.
                if (responseModel.getStatus() == 1) {
                    if (responseModel.getResultData() != null && responseModel.getResultData().size() > 0) {
                        String contentType = "" + ((AnnouncementResultData) responseModel.getResultData().get(0)).getContent_type_id();
                        // The type id is compared as a string. The ids that openAnnouncementContent
                        // opens (not 2 and 3) open the content directly; all others open the comment
                        // screen in event-landing mode.
                        if (Arrays.asList(Config.Announcement.THUMBNAIL_ALLOW_IDS).contains(contentType))
                            openAnnouncementContent((AnnouncementResultData) responseModel.getResultData().get(0));
                        else {
                            // The comment screen receives the announcement, the assets base URL
                            // and the event-landing flag, and the splash is finished.
                            Intent intent = new Intent(this, AnnouncementCommentActivity.class);
                            intent.putExtra("announcement_data", (Parcelable) responseModel.getResultData().get(0));
                            intent.putExtra("asset_url", responseModel.getASSETS_BASE_URL());
                            intent.putExtra("is_event_landing", true);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
            default:
                super.onResult(data, isSuccess, requestCode);
                break;
        }
    }

    /**
     * Opens the screen for the announcement's content type id and finishes the splash. Types 2 and
     * 3, and any id not listed, open nothing and leave the splash in place.
     */
    public void openAnnouncementContent (AnnouncementResultData announcementData) {
        switch (announcementData.getContent_type_id()) {
            case 1:
                // Notes open in NotesPagerActivity with mode 2 only when the removal flag is on
                // and app_type is neither LMS nor ULS; otherwise NotesDetailActivity opens. Video
                // type 16 follows the same rule with VideoPreviewActivity and VideoDetailActivity.
                if (notesDetailRemovalRequired &&
                        !preferences.getString("app_type").equalsIgnoreCase("LMS") &&
                        !preferences.getString("app_type").equalsIgnoreCase("ULS")) {
                    Intent intent = new Intent(this, NotesPagerActivity.class);
                    intent.putExtra("mode", 2); //2 for open from announcement
                    intent.putExtra("content_data", ContentListMapper.toListModel(announcementData, 0));
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, NotesDetailActivity.class);
                    intent.putExtra("content_data", ContentListMapper.toListModel(announcementData, 0));
                    startActivity(intent);
                    finish();
                }
                break;
            case 2:
            case 3:
                break;
            case 4: {
                Intent i = new Intent(this, TestActivity.class);
                i.putExtra("content_id", announcementData.getId());
                i.putExtra("module_name", announcementData.getModule_name());
                i.putExtra("content_data", ContentListMapper.toListModel(announcementData, 0));
                startActivity(i);
                finish();
            }
            break;
            case 5: {
                Intent i = new Intent(this, AssignmentDetailActivity.class);
                // The assignment screen gets a new AssignmentListModel that carries only the id
                // and module name.
                AssignmentListModel assignment = new AssignmentListModel();
                assignment.setId(announcementData.getId());
                assignment.setModuleName(announcementData.getModule_name());
                i.putExtra("assignment_data", assignment);
                i.putExtra("content_data", ContentListMapper.toListModel(announcementData, 0));
                startActivity(i);
                finish();
            }
            break;
            case 6: {
                Intent i = new Intent(this, BeldaDexActivity.class);
                i.putExtra("module_planner_model", announcementData);
                startActivity(i);
                finish();
            }
            break;
            case 7: {
                Intent i = new Intent(this, LiveClassDetailPageActivity.class);
                i.putExtra("liveclass_data", announcementData);
                startActivity(i);
                finish();
            }
            break;
            case 8: {
                // Discussions pass the reply permission, the id and the module name as title, with
                // no content model.
                Intent i = new Intent(this, DiscussionCommentsActivity.class);
                i.putExtra("is_reply", announcementData.getAllow_reply());
                i.putExtra("discussion_id", announcementData.getId());
                i.putExtra("discussion_title", announcementData.getModule_name());
                startActivity(i);
                finish();
            }
            break;
            case 16: { //Video
                if (videoDetailRemovalRequired &&
                        !preferences.getString("app_type").equalsIgnoreCase("LMS") &&
                        !preferences.getString("app_type").equalsIgnoreCase("ULS")) {
                    Intent i = new Intent(this, VideoPreviewActivity.class);
                    i.putExtra("media_data", ContentListMapper.toListModel(announcementData, 0));
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(this, VideoDetailActivity.class);
                    i.putExtra("media_data", ContentListMapper.toListModel(announcementData, 0));
                    startActivity(i);
                    finish();
                }
            }
            break;
            case 17: {
                // Surveys pass the id, the title and the attempt permission.
                Intent i = new Intent(this, SurveyMainActivity.class);
                i.putExtra("survey_id", announcementData.getId());
                i.putExtra("survey_title", announcementData.getTitle());
                i.putExtra("can_attempt", announcementData.getCanAttempt());
                startActivity(i);
                finish();
            }
            break;
        }
    }
}
