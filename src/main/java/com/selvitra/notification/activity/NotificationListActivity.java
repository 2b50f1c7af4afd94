/*
 * Shows the user's notifications as a paged list and opens whatever content a tapped notification
 * points to. onCreate sends the first page request (code 23), the scroll listener sends later
 * ones, and onResult handles each response by its request code. A tapped notification with no
 * content id opens a detail screen and registers a local receiver that later marks the row read. A
 * tapped notification with a content id fetches its announcement (code 45) and opens a screen
 * chosen by content type. The notification list, loader mode, paging flags and current selection
 * are shared with the receiver and scroll listener, which read and write them directly.
 */
package com.selvitra.notification.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.constants.Constants;
import feeds.convert.ContentListMapper;
import app.notification.adapter.NotificationAdapter;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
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
import com.selvitra.model.UserModel;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.notification.models.NotificationListModel;
import com.selvitra.notification.models.NotificationListResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.DiscussionCommentsActivity;
import com.selvitra.ui.activity.LiveClassDetailPageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NotificationListActivity extends BaseActivity implements View.OnClickListener {
    private ShimmerRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private LinearLayout progressView;
    /**
     * CENTER makes showNotifications replace the list; the scroll listener switches it to BOTTOM
     * so later pages are appended and the footer progress view is shown.
     */
    LOADER loader = LOADER.CENTER;
    NotificationAdapter adapter;
    private TextView noResultTv;
    private UserModel user;
    private PreferenceStore prefs;
    /**
     * Set once the server total is reached or a page comes back empty; the scroll listener stops
     * requesting pages after that.
     */
    boolean isLastPage;
    /**
     * True from sending a page request until its result arrives, so scrolling cannot start a
     * second request meanwhile.
     */
    boolean isLoading;
    /**
     * Item count reported by the server, compared with the loaded size to detect the last page.
     */
    private int total;
    private ArrayList<NotificationListModel> notifications = new ArrayList<>();
    /**
     * Package-private so the change receiver can mark it read.
     */
    NotificationListModel selectedNotification;
    /**
     * Index of the tapped row, used when the announcement result arrives to mark that same row
     * read.
     */
    private int selectedPosition;
    /**
     * Captured at tap time and sent as headers of the announcement request.
     */
    private String contentId, notificationId;
    /**
     * Resource flags that make openAnnouncement pick the pager or preview screen instead of the
     * detail screens.
     */
    private boolean notesDetailPageRemovalRequired;
    private boolean videoDetailPageRemovalRequired;

    /**
     * Holds a reference to this activity so it can update the selected row and adapter.
     */
    BroadcastReceiver datasetChangedReceiver = new NotificationChangeReceiver(this);

    private void registerDatasetReceiver() {
        // The action must match the one the detail screen broadcasts; LocalBroadcastManager
        // delivers only within this app process.
        IntentFilter filter = new IntentFilter("notification_dataset_changed");
        LocalBroadcastManager.getInstance(NotificationListActivity.this)
                .registerReceiver(datasetChangedReceiver, filter);
    }

    private void unregisterDatasetReceiver() {
        LocalBroadcastManager.getInstance(NotificationListActivity.this)
                .unregisterReceiver(datasetChangedReceiver);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.card_view:
                // The cast expects the card's tag to be an Integer position into notifications.
                selectedPosition = (int) v.getTag();
                selectedNotification = notifications.get(selectedPosition);
                contentId = selectedNotification.getContent_id();
                notificationId = selectedNotification.getId();
                // An empty or "0" content id means no linked content, so the plain detail screen
                // opens; otherwise the linked announcement is fetched first.
                if (TextUtils.isEmpty(contentId) || "0".equals(contentId)) {
                    Intent intent = new Intent(NotificationListActivity.this, NotificationDetailActivity.class);
                    intent.putExtra("notification_data", selectedNotification);
                    startActivity(intent);
                    // The receiver is registered only on this path, so only the detail screen's
                    // broadcast marks the row read here.
                    registerDatasetReceiver();
                } else
                    requestPage(45);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // Both flags are read once per creation and used later by openAnnouncement.
        notesDetailPageRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoDetailPageRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        prefs = PreferenceStore.getInstance(this);
        setupToolbar("Notifications", "");
        recyclerView = (ShimmerRecyclerView) findViewById(R.id.recyclerView);
        progressView = (LinearLayout) findViewById(R.id.lnrProgressView);
        noResultTv = (TextView) findViewById(R.id.no_result_tv);
        noResultTv.setText(R.string.no_notification_result_found_msg);
        noResultTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_notifications_empty_icon, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        adapter = new NotificationAdapter(this, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The shimmer placeholder stays until the first result, failure or offline check hides it.
        recyclerView.showShimmerAdapter();
        user = getLoggedInUser();
        NotificationListScrollListener listener = new NotificationListScrollListener(this);
        recyclerView.addOnScrollListener(listener);
        // The first page request; loader is still CENTER and the list is empty, so the start
        // header is "0".
        requestPage(23);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the activity is torn down so the receiver no longer holds it.
        unregisterDatasetReceiver();
        super.onDestroy();
    }

    /**
     * Builds headers and an endpoint for the given request code, then hands them to NetworkEngine
     * with this activity as handler, so the response returns through onResult with the same code.
     * A code other than 23 or 45 leaves the response class null and the endpoint empty.
     */
    void requestPage(int requestType) {

        // When offline, no request is sent and isLoading is left unchanged, so a later scroll can
        // try again.
        if (!NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }
        HashMap<String, String> apiHeaders = new HashMap<>();
        Class responseClass = null;
        String apiEndPoint = "";

        switch (requestType) {

            case 23:
                // Only BOTTOM shows the footer progress view; the first load relies on the shimmer
                // placeholder.
                if (loader == LOADER.BOTTOM) {
                    progressView.setVisibility(View.VISIBLE);
                } else if (loader == LOADER.CENTER) {
                } else {
                }
                isLoading = true;
                responseClass = NotificationListResponseModel.class;
                // The start offset is the number of items already loaded; for example, after 40
                // items the next request sends start "40".
                apiHeaders.put("start", notifications.size() + "");
                apiEndPoint = "notificationList";
                break;

            case 45:
                showLoading();
                responseClass = AnnouncementListResponseModel.class;
                apiHeaders.put("content_id", contentId);
                apiHeaders.put("notificationId", notificationId);
                apiEndPoint = "getAnnouncement";
                break;
        }

        NetworkEngine.init(NotificationListActivity.this)
                .setResponseClass(responseClass)
                .setEndpoint(apiEndPoint)
                .setRequestCode(requestType)
                .setHeaders(apiHeaders)
                .setHandler(this)
                .execute();

    }

    @Override
    public void onResult(Object mObject, boolean isSuccess, int requestType) {
        // On failure, mObject is treated as the error message and only the state of the failed
        // request type is reset.
        if (!isSuccess) {
            if (requestType == 23) {
                // Clearing isLoading lets the next scroll retry the same page.
                isLoading = false;
                progressView.setVisibility(View.GONE);
                recyclerView.hideShimmerAdapter();
            } else if (requestType == 45) {
                hideLoading();
            }
            // mObject is cast to String, so a failed result must carry its message as a String.
            showSnackbarMessage((String) mObject + "");
            return;
        }

        switch (requestType) {

            case 23:
                isLoading = false;
                if (loader == LOADER.BOTTOM) {
                    progressView.setVisibility(View.GONE);
                } else if (loader == LOADER.CENTER) {
                } else {
                }
                NotificationListResponseModel model = (NotificationListResponseModel) mObject;
                try {
                    // Status 1 means success; a total of 0 shows the empty view with the server's
                    // message instead of an empty list.
                    if (model.getStatus() == 1) {
                        total = model.getTotal();
                        if (total == 0) {
                            recyclerView.setVisibility(View.GONE);
                            noResultTv.setVisibility(View.VISIBLE);
                            showSnackbarMessage(model.getMessage() + "");
                        } else {
                            // Passes an empty message, which is shown only if the merged list is
                            // still empty.
                            showNotifications(model.getResultData(), "");
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noResultTv.setVisibility(View.VISIBLE);
                        showSnackbarMessage(model.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case 45:
                hideLoading();
                // The row is marked read before the status is checked, so it shows as read even
                // when no announcement comes back.
                notifications.get(selectedPosition).setIsRead("1");
                adapter.setItems(notifications);
                adapter.notifyDataSetChanged();
                AnnouncementListResponseModel response = (AnnouncementListResponseModel) mObject;
                if (response.getStatus() == 1) {
                    if (response.getResultData() != null && response.getResultData().size() > 0) {
                        // The id is turned into a string to match against CONTENT_TYPE_IDS.
                        // Listed types go to their own screens, and all others go to the comment
                        // screen.
                        String contentTypeId = "" + ((AnnouncementResultData) response.getResultData().get(0)).getContent_type_id();
                        if (Arrays.asList(Constants.ContentTypes.CONTENT_TYPE_IDS).contains(contentTypeId)) {
                            // Only the first result item is used; any further items are ignored.
                            openAnnouncement((AnnouncementResultData) response.getResultData().get(0));
                        } else {
                            Intent intent = new Intent(NotificationListActivity.this, AnnouncementCommentActivity.class);
                            intent.putExtra("announcement_data", (Parcelable)
                                    response.getResultData().get(0));
                            // The asset base URL goes with the announcement so the comment screen
                            // can build full asset addresses.
                            intent.putExtra("asset_url", response.getASSETS_BASE_URL());
                            intent.putExtra("is_event_landing", true);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Starts a screen chosen by the numeric content type id, each with its own extras; an id
     * matching no case starts nothing.
     */
    public void openAnnouncement(AnnouncementResultData resultData) {

        switch (resultData.getContent_type_id()) {
            case 1:
                // The pager screen is used only when the flag is set and app_type is neither LMS
                // nor ULS, ignoring case; otherwise the notes detail screen opens.
                if (notesDetailPageRemovalRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS") &&
                        !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                    Intent intent = new Intent(NotificationListActivity.this, NotesPagerActivity.class);
                    intent.putExtra("mode", 2);
                    intent.putExtra("content_data",
                            ContentListMapper.toListModel(resultData, 0));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NotificationListActivity.this, NotesDetailActivity.class);
                    intent.putExtra("content_data",
                            ContentListMapper.toListModel(resultData, 0));
                    startActivity(intent);
                }
                break;
            case 2:
            // Types 2, 3 and 16 share the video routing, with the same flag and app_type rule as
            // notes.
            case 3:
            case 16:
                if (videoDetailPageRemovalRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS") &&
                        !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                    Intent intent = new Intent(NotificationListActivity.this, VideoPreviewActivity.class);
                    intent.putExtra("media_data",
                            ContentListMapper.toListModel(resultData, 0));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NotificationListActivity.this, VideoDetailActivity.class);
                    intent.putExtra("media_data",
                            ContentListMapper.toListModel(resultData, 0));
                    startActivity(intent);
                }
                break;
            case 8:
                // This declaration is in scope for the whole switch block, so the later cases
                // assign intent without redeclaring it; moving this case below them or wrapping it
                // in braces stops them compiling.
                Intent intent = new Intent(NotificationListActivity.this, DiscussionCommentsActivity.class);
                intent.putExtra("is_reply", resultData.getAllow_reply());
                intent.putExtra("discussion_id", resultData.getId());
                intent.putExtra("discussion_title", resultData.getModule_name());
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(NotificationListActivity.this, LiveClassDetailPageActivity.class);
                // The announcement itself is passed as the extra here, with no conversion.
                intent.putExtra("liveclass_data", resultData);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(NotificationListActivity.this, BeldaDexActivity.class);
                intent.putExtra("module_planner_model", resultData);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(NotificationListActivity.this, TestActivity.class);
                intent.putExtra("content_id", resultData.getId());
                intent.putExtra("module_name", resultData.getModule_name());
                intent.putExtra("content_data",
                        ContentListMapper.toListModel(resultData, 0));
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(NotificationListActivity.this, AssignmentDetailActivity.class);
                // The assignment screen gets a minimal model filled with only the id and module
                // name.
                AssignmentListModel listModel = new AssignmentListModel();
                listModel.setId(resultData.getId());
                listModel.setModuleName(resultData.getModule_name());
                intent.putExtra("assignment_data", listModel);
                intent.putExtra("content_data",
                        ContentListMapper.toListModel(resultData, 0));
                startActivity(intent);
                break;
            case 17:
                intent = new Intent(NotificationListActivity.this, SurveyMainActivity.class);
                intent.putExtra("survey_id", resultData.getId());
                intent.putExtra("survey_title", resultData.getTitle());
                // Whether the survey can be attempted comes straight from the announcement.
                intent.putExtra("can_attempt", resultData.getCanAttempt());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * In CENTER mode the page replaces the list, and in BOTTOM mode it is appended; then the
     * adapter and visibility are updated, and response is only the snackbar text for an empty
     * result.
     */
    private void showNotifications(ArrayList<NotificationListModel> newNotifications, String response) {
        // A successful page clears any earlier offline notice.
        findViewById(R.id.nointernetTV).setVisibility(View.GONE);

        if (loader == LOADER.CENTER) {
            notifications.clear();
        }
        notifications.addAll(newNotifications);
        if (notifications.size() > 0) {
            // The adapter is handed the same list object that later pages append to.
            adapter.setItems(notifications);
            adapter.notifyDataSetChanged();
            recyclerView.hideShimmerAdapter();
            recyclerView.setVisibility(View.VISIBLE);
            noResultTv.setVisibility(View.GONE);
            // Reaching or passing total, or an empty page, ends paging. For example, three pages
            // of 20 with total 60 set isLastPage after the third page.
            if (notifications.size() >= total || newNotifications.isEmpty()) {
                isLastPage = true;
            }
        } else {
            // An empty first page with a nonzero total still shows the empty view.
            recyclerView.setVisibility(View.GONE);
            noResultTv.setVisibility(View.VISIBLE);
            showSnackbarMessage(response + "");
        }
    }

}
