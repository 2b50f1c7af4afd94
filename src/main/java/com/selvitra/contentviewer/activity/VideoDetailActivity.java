/*
 * Shows the detail page for one content item passed in the launching intent as "media_data", and
 * lets the user like it, comment on it, watch it and download it. onCreate binds the views and
 * then either asks the server for the item's languages or requests the media details directly.
 * sendRequest issues every server call, and onResult handles the reply for each request code. The
 * request code decides what happens next: the language list opens a chooser or falls through to
 * the media request, and the media reply fills mediaModel and renders the page. mediaModel stays
 * null until a successful media reply arrives, and every method that reads it assumes it has been
 * loaded. Results from the comment and preview screens are copied back into this state through
 * onActivityResult.
 */
package com.selvitra.contentviewer.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.TextSpanUtils;
import app.common.io.download.DownloadTask;
import app.session.SessionManager;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.contentviewer.models.ContentLanguageResponseModel;
import com.selvitra.contentviewer.models.MediaModel;
import com.selvitra.contentviewer.models.MediaModelResposeModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.ui.activity.AnnouncementCommentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A single onClick implementation serves every clickable view on the page and dispatches on the
 * view id.
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView commentCountText;
    private TextView contentFormatText;
    private TextView contentTypeText;
    private TextView downloadAvailableText;
    private TextView lessonStatusText;
    private  TextView scoreText;
    private TextView attemptsAllowedText;
    private TextView timeAssignedText;
    private TextView timeSpentText;
    private TextView info1Text;
    private TextView info2Text;
    private TextView info3Text;

    private TextView lessonStatusTitle;
    private TextView attemptsAllowedTitle;
    private TextView scoreTitle;

    private PreferenceStore preferences;
    private TextView completionPercentageText;
    private TextView completionPercentageTitle;
    private TextView likeCountText;
    private TextView commentText;
    private TextView likeText;
    /**
     * Filled only from the comment screen's result; onBackPressed falls back to contentItem's id
     * while this is empty.
     */
    private String announcementId;
    /**
     * Read from a boolean resource in onCreate; it gates both the like/comment row and the result
     * returned on back.
     */
    private boolean likeCommentEnabled;
    private ImageView previewImage;
    private Button watchNowButton;
    /**
     * Null until a viewVideo reply with status 1 arrives; fetchMediaIfMissing uses that null to
     * decide whether to request.
     */
    private MediaModel mediaModel;
    private GridLayout gridLayout;
    /**
     * Parcelable from the intent extra "media_data"; onCreate and most other methods dereference
     * it without a null check.
     */
    private ContentListModel contentItem;
    /**
     * Sent as the "language" parameter of viewVideo only when the language popup is enabled and
     * this is non-empty.
     */
    String selectedLanguage;
    private boolean languagePopupRequired;

    /**
     * Set from the preview screen's result; while it is true, each onResume requests viewVideo
     * again.
     */
    private boolean autoRefreshRequired;
    private TextView noResultText;
    DownloadTask downloadTask;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * page is in the foreground.
     */
    private BroadcastReceiver downloadCompleteReceiver = new VideoDetailDndReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1034 is the comment screen started from onClick; its extras carry the
        // latest counts, which are copied into mediaModel so the like/comment row matches what
        // happened there.
        if (Activity.RESULT_OK == resultCode && requestCode == 1034) {
            this.announcementId = data.getStringExtra("announcement_id");
            int commentCount = data.getIntExtra("comment_count", 0);
            int likeCount = data.getIntExtra("like_count", 0);
            int selfLiked = data.getIntExtra("self_liked", 0);
            mediaModel.setLikes_count(likeCount);
            mediaModel.setComment_count(commentCount);
            mediaModel.setSelf_liked(selfLiked);
            updateLikeCommentViews();
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1023) {
            autoRefreshRequired = data.getBooleanExtra("autorefresh_required", Boolean.FALSE);
        }
    }


    @Override
    public void onBackPressed() {
        // The result is only sent when the like/comment row could have been shown: the resource
        // flag is on, media is loaded and app_type is neither LMS nor ULS, compared
        // case-insensitively, which is the same test used in bindContentDetails.
        if (likeCommentEnabled && mediaModel != null) {
            if(!preferences.getString("app_type").equalsIgnoreCase("LMS") && !preferences.getString("app_type").equalsIgnoreCase("ULS")) {

                Intent intent = new Intent();
                // The extras use the same keys that onActivityResult reads, so callers can apply
                // them in the same way; the id falls back to the content item when the comment
                // screen never returned one.
                intent.putExtra("announcement_id", StringUtils.isEmpty(announcementId) ? contentItem.getId() : announcementId);
                intent.putExtra("comment_count", mediaModel.getComment_count());
                intent.putExtra("like_count", mediaModel.getLikes_count());
                intent.putExtra("self_liked", mediaModel.getSelf_liked());
                setResult(Activity.RESULT_OK, intent);
            }
        }
        // Runs on every path; when no result was set, the caller receives the default canceled
        // result.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download:
                startDownload(view);
                break;

            // Reachable only while self_liked is 0, because updateLikeCommentViews removes this
            // listener once the item is liked.
            case R.id.txvLiked:
                sendRequest(32);
                break;
            // Both comment views open the comment screen with a snapshot built from contentItem
            // and mediaModel; the edited counts come back under request code 1034.
            case R.id.txvCommentCount:
            case R.id.txvComment:
                Intent commentIntent = new Intent(this, AnnouncementCommentActivity.class);
                commentIntent.putExtra("announcement_data", buildAnnouncementData(mediaModel));
                commentIntent.putExtra("asset_url", mediaModel.getBase_path());
                startActivityForResult(commentIntent, 1034);
                break;

            // Passes both models and the chosen language to the preview; request code 1023 lets it
            // ask for a refresh when it returns.
            case R.id.watchnowBT:
                Intent videoIntent = new Intent(this, VideoPreviewActivity.class);
                videoIntent.putExtra("media_data", contentItem);
                videoIntent.putExtra("media_model", mediaModel);
                videoIntent.putExtra("selected_language",selectedLanguage);
                startActivityForResult(videoIntent, 1023);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_detail);
        // Must be read before any view binding, because the header, sub-header and content-type
        // texts all come from it.
        this.contentItem = getIntent().getParcelableExtra("media_data");

        preferences = PreferenceStore.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        // Both flags come from resources, so they are fixed per build rather than per item.
        likeCommentEnabled = getResources().getBoolean(R.bool.detail_page_like_comment_view);
        languagePopupRequired=getResources().getBoolean(R.bool.isLanguagePopupRequired);
        ((TextView) findViewById(R.id.txvHeader)).setText(contentItem.getRefType());
        gridLayout= findViewById(R.id.gridlayout);
        TextView txvSubHeader = findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.VISIBLE);
        txvSubHeader.setText(contentItem.getModuleName());
        noResultText = findViewById(R.id.no_result_tv);
        downloadAvailableText = findViewById(R.id.txvDownloadAVailable);
        contentTypeText = findViewById(R.id.txvContentType);
        watchNowButton=findViewById(R.id.watchnowBT);
        watchNowButton.setOnClickListener(this);
        contentFormatText =  findViewById(R.id.txvContentFormat);
        scoreText = findViewById(R.id.score);
        attemptsAllowedText =  findViewById(R.id.attempts_allowd);
        attemptsAllowedTitle = findViewById(R.id.attempts_allowdTitle);
        scoreTitle = findViewById(R.id.scoreTitle);

        lessonStatusTitle=    findViewById(R.id.lessionStatusTV);
        lessonStatusText = findViewById(R.id.lessonStatus);
        timeAssignedText =   findViewById(R.id.txvtimeassigned);
        timeSpentText = findViewById(R.id.txvtimeSpent);
        completionPercentageText =    findViewById(R.id.txvcomplpercentage);
        completionPercentageTitle =    findViewById(R.id.txvcomplpercentageTitle);

        info1Text = findViewById(R.id.txvInfo1);
        info2Text = findViewById(R.id.txvInfo2);
        info3Text = findViewById(R.id.txvInfo3);

        previewImage = findViewById(R.id.imgPreview);

        contentTypeText.setText(contentItem.getRefType());


        // With the language step, the media request is deferred until onResult has handled the
        // language list; without it, the media is requested straight away.
        if(languagePopupRequired){
            sendRequest(117);
        }else{
            fetchMediaIfMissing();

        }

    }

    /**
     * Sends viewVideo only while no media has been loaded, so repeated calls after a successful
     * load do nothing.
     */
    final void fetchMediaIfMissing() {
        if (mediaModel == null)
            sendRequest(34);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerDownloadReceiver in onResume so the receiver is never left registered
        // after the page is paused.
        unregisterReceiver(this.downloadCompleteReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        registerDownloadReceiver();
        // Runs after registration so a refreshed page can still receive download broadcasts.
        if (autoRefreshRequired)
            sendRequest(34);
    }

    private void registerDownloadReceiver() {
        // The action string is the one DownloadManager broadcasts when a download finishes.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(this.downloadCompleteReceiver, intentFilter);
    }

    /**
     * Requires a non-null mediaModel; onResult calls it only after storing a successful viewVideo
     * reply.
     */
    private void bindContentDetails() {
        gridLayout.setVisibility(View.VISIBLE);
        // For content type id 16, the completion fields are swapped for attempt and lesson-status
        // fields. Watch now is hidden when only a single attempt is allowed and is_scorm_attempted
        // is 1.
        if (contentItem.getContentTypeId() == 16) {
            completionPercentageTitle.setVisibility(View.GONE);
            completionPercentageText.setVisibility(View.GONE);
            attemptsAllowedTitle.setVisibility(View.VISIBLE);
            attemptsAllowedText.setVisibility(View.VISIBLE);
            lessonStatusText.setVisibility(View.VISIBLE);
            lessonStatusTitle.setVisibility(View.VISIBLE);
            lessonStatusText.setText(mediaModel.getLessonStatus());
            attemptsAllowedText.setText(mediaModel.isScorm_allow_multiple_attempt() ? "Multiple" : "Single");
            if (!mediaModel.isScorm_allow_multiple_attempt() && mediaModel.getIs_scorm_attempted() == 1) {
                watchNowButton.setVisibility(View.GONE);
            }
        }
        timeAssignedText.setText(contentItem.getContent_duration_formated());
        ((TextView) findViewById(R.id.timeSpentTitle)).setVisibility(StringUtils.isEmpty(mediaModel.getTime_spent()) ? View.GONE : View.VISIBLE);
        timeSpentText.setVisibility(StringUtils.isEmpty(mediaModel.getTime_spent()) ? View.GONE : View.VISIBLE);
        timeSpentText.setText(mediaModel.getTime_spent());
        completionPercentageText.setText(mediaModel.getCompletionPercentage() + " %");

        contentFormatText.setText(contentItem.getRefType());
        info1Text.setText(mediaModel.getTitle());
        info2Text.setText("by "+mediaModel.getCreatedBy());
        if (!StringUtils.isEmpty(contentItem.getContent_duration_formated()))
            info3Text.setText(contentItem.getContent_duration_formated()+" duration");
        else info3Text.setText(" ");
        findViewById(R.id.main_content).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txvTitle)).setText(mediaModel.getTitle());
        ((TextView) findViewById(R.id.txvLastViewed)).setText(mediaModel.getUserContentView().getLastView());
        // The percentage arrives as text and is parsed as a float, then truncated toward zero; for
        // example "72.9" becomes progress 72.
        int completePercent = (int) Float.parseFloat(mediaModel.getCompletionPercentage());
        ProgressBar progressContent = findViewById(R.id.progressContent);
        progressContent.setProgress(completePercent);
        progressContent.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        // Like views are looked up and wired only on this path, so updateLikeCommentViews depends
        // on this branch having run.
        if (likeCommentEnabled && !preferences.getString("app_type").equalsIgnoreCase("LMS") && !preferences.getString("app_type").equalsIgnoreCase("ULS")) {
            findViewById(R.id.lnrLikeComment).setVisibility(View.VISIBLE);
            likeText = findViewById(R.id.txvLiked);
            likeCountText = findViewById(R.id.txvLikeCount);
            commentCountText = findViewById(R.id.txvCommentCount);
            commentText = findViewById(R.id.txvComment);
            commentText.setOnClickListener(this);
            commentCountText.setOnClickListener(this);
            updateLikeCommentViews();
        } else {
            findViewById(R.id.lnrLikeComment).setVisibility(View.GONE);
        }
        // The due date view is made visible only when an end date exists; otherwise it keeps its
        // layout default.
        if (!StringUtils.isEmpty(mediaModel.getEndDate())) {
            TextView txvDueOn = findViewById(R.id.due_date);
            txvDueOn.setVisibility(View.VISIBLE);
            txvDueOn.setText(mediaModel.getEndDate());
        }
        TextSpanUtils.setColoredText((TextView) findViewById(R.id.txvPublishedBy), "", "" + mediaModel.getCreatedBy(), ContextCompat.getColor(this, R.color.light_blue));
        ((TextView) findViewById(R.id.txvPublishedOn)).setText(mediaModel.getCreated());
        // Download is offered only when the flavour string is not "els" and the media allows
        // download; otherwise the button keeps its layout visibility and the label reads "No".
        if (!"els".equalsIgnoreCase(getString(R.string.flavour_pvr)) && mediaModel.getAllowDownload()) {
            (findViewById(R.id.btn_download)).setVisibility( View.VISIBLE);
            findViewById(R.id.btn_download).setOnClickListener(this);
            downloadAvailableText.setText("Yes");
        } else {
            downloadAvailableText.setText("No");
        }
        ((TextView) findViewById(R.id.desc)).setText(mediaModel.getDescription());
        // Density converts dp to pixels for the resize; at density 2.0 the 50 by 70 request
        // becomes 100 by 140 pixels.
        float scale = getResources().getDisplayMetrics().density;
        // An empty preview URL skips Picasso and shows the local placeholder, which is also shown
        // while a remote image loads.
        if (TextUtils.isEmpty(contentItem.getPreviewImage())) {
            previewImage.setImageResource(R.drawable.video_placeholder);
        } else {
            RequestCreator request =
                    Picasso.with(this).
                            load(contentItem.getPreviewImage());
            request.placeholder(R.drawable.video_placeholder);
            request.resize((int) (50 * scale), (int) (70 * scale));
            request.centerCrop();
            request.into(previewImage);
        }

    }

    /**
     * Uses the like views bound in bindContentDetails. In the unliked state the like view is
     * clickable; in the liked state its click listener is removed so a second like cannot be sent.
     */
    private void updateLikeCommentViews() {
        likeCountText.setText(formatCount(mediaModel.getLikes_count(), "like"));
        commentCountText.setText(formatCount(mediaModel.getComment_count(), "comment"));
        if (mediaModel.getSelf_liked() == 0) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likeText.setText("Like");
            likeText.setTextColor(ContextCompat.getColor(this, R.color.gray_timeline));
            findViewById(R.id.txvLiked).setOnClickListener(this);
        } else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
            likeText.setText("Liked");
            likeText.setTextColor(ContextCompat.getColor(this, R.color.blue_timeline));
            findViewById(R.id.txvLiked).setOnClickListener(null);
        }
    }

    /**
     * Zero gives a single space so the label keeps its height, one gives the singular and anything
     * else adds an "s"; for example 1 gives "1 like" and 3 gives "3 comments".
     */
    String formatCount(int cnt, String type) {
        if (cnt == 0)
            return " ";
        else
            return cnt + " " + type + (cnt == 1 ? "" : "s");
    }

    // Request ids: 32 = like content, 34 = view video, 117 = content languages
    private void sendRequest(int requestId) {
        String endPoint = "";
        Class<?> tempClass = null;
        // Connectivity is checked before showLoading, so an offline tap only shows a message and
        // never leaves a loader up.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        HashMap params = new HashMap();
        // Each case sets the response class, endpoint and parameters for one request id; an
        // unlisted id would send an empty endpoint with no response class.
        switch (requestId) {
            case 34:
                tempClass = MediaModelResposeModel.class;
                params.put("content_id", contentItem.getId());
                endPoint = "viewVideo";
                // The language is only added when the popup feature is on and a choice exists;
                // otherwise the server receives no language parameter.
                if(languagePopupRequired){
                    if(!StringUtils.isEmpty(selectedLanguage))
                    params.put("language",selectedLanguage);
                }
                // For ULS apps inside a module session, the module id and stored user id are added
                // to scope the request.
                if(preferences.getString("app_type").equalsIgnoreCase("ULS")){
                    if(SessionManager.getInstance().isModuleSession()){
                        params.put("module_id", contentItem.getModuleId());
                        params.put("user_id", preferences.getString("user_id"));
                    }
                }
                break;
            case 32:
                tempClass = ContentLikeResponseModel.class;
                // Uses the loaded media's id, which holds because the like view only gets its
                // listener after bindContentDetails.
                params.put("content_id", mediaModel.getId());
                endPoint = "likeContent";
                break;
            case 117:
                tempClass = ContentLanguageResponseModel.class;
                params.put("content_id", contentItem.getId());
                endPoint = "contentLangauge";
                break;

        }
        // The request code set here comes back as apiId in onResult, which is how each reply is
        // matched to its case.
        NetworkEngine.init(this).setResponseClass(tempClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestId)
                .setParams(params).setHandler(this).execute();
    }

    /**
     * Names are copied in list order so the positions in the dialog match the bean list. No item
     * starts selected (-1), and the dialog cannot be cancelled, so it closes only through its
     * buttons.
     */
    private void showLanguageDialog(List<ContentLanguageResponseModel.LanguageBean> languageBeanList) {
        String[] languageList;
        List<String> stList = new ArrayList<String>();
        for (ContentLanguageResponseModel.LanguageBean bean : languageBeanList) {
            stList.add(bean.getName());
        }
        languageList = stList.toArray(new String[stList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Language : ");
        builder.setCancelable(false);
        builder.setSingleChoiceItems(languageList, -1, new VideoDetailDialogCancelListener(VideoDetailActivity.this));
        builder.setPositiveButton("Done",new VideoDetailLanguageListener(VideoDetailActivity.this,languageList));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Merges the list item's fields with the loaded media's author, dates, description and counts
     * so the comment screen can render the post without another fetch.
     */
    private AnnouncementResultData buildAnnouncementData(MediaModel mediaModel) {
        AnnouncementResultData announcementResultData = new AnnouncementResultData();
        announcementResultData.setContent_duration_formated(contentItem.getContent_duration_formated());
        announcementResultData.setRef_type(contentItem.getRefType());
        announcementResultData.setContent_type_id(contentItem.getContentTypeId());
        announcementResultData.setContent_duration_formated(contentItem.getContent_duration_formated());
        announcementResultData.setBy_user_name(mediaModel.getCreatedBy());
        announcementResultData.setPreview_image(contentItem.getPreviewImage());
        announcementResultData.setTitle(contentItem.getTitle());
        announcementResultData.setNotes_count(contentItem.getNotesCount());
        announcementResultData.setStart_date_value(mediaModel.getCreated());
        announcementResultData.setBy_user_pic(contentItem.getBy_user_pic());
        announcementResultData.setDescription(mediaModel.getDescription());
        announcementResultData.setLikeCount(mediaModel.getLikes_count());
        announcementResultData.setComment_count(mediaModel.getComment_count());
        announcementResultData.setId(contentItem.getId());
        announcementResultData.setSelf_liked(mediaModel.getSelf_liked());
        return announcementResultData;
    }

    /**
     * An empty content path shows an error instead of starting a download; otherwise the task is
     * enqueued with "Downloading:" and "Note:" titles under the key "media_dnd_key".
     */
    private void startDownload(View view) {
        if (StringUtils.isEmpty(contentItem.getContentPath())) {
            showSnackbarMessage(getString(R.string.file_path_is_not_found_msg) + getString(R.string.upload_allowed_doc));
            return;
        }
        downloadTask = new DownloadTask(contentItem.getContentPath(), "Downloading: " + this.contentItem.getTitle(), "Note: " + this.contentItem.getTitle());
        downloadTask.enqueue(this, "media_dnd_key");
    }

    /**
     * Loading is hidden first so every outcome clears it; on failure the payload is treated as the
     * message text.
     */
    @Override
    public void onResult(Object o, boolean isSuccess, int apiId) {
        hideLoading();
        if (!isSuccess) {
            showSnackbarMessage("" + (String) o);
            return;
        }
        switch (apiId) {

            // On status 1, the like is applied locally rather than refetched: self_liked becomes 1
            // and the count goes up by one, for example 4 becomes 5 and is shown as "5 likes".
            case 32:
                ContentLikeResponseModel ppd = (ContentLikeResponseModel) o;
                try {
                    if (ppd.getStatus() == 1) {
                        likeText.setEnabled(false);
                        likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
                        likeText.setText("Liked");
                        likeText.setTextColor(ContextCompat.getColor(this, R.color.blue_timeline));
                        mediaModel.setSelf_liked(1);
                        mediaModel.setLikes_count(mediaModel.getLikes_count() + 1);
                        this.updateLikeCommentViews();
                        showToast("" + ppd.getMessage());
                    } else {
                        showSnackbarMessage("" + ppd.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            // On success the model is stored and the page rendered. On failure the no-result text
            // replaces the grid and watch now is disabled, so no preview can start without media.
            case 34:
                MediaModelResposeModel mrp = (MediaModelResposeModel) o;
                try {
                    if (mrp.getStatus() == 1) {
                        mediaModel = mrp.getResultData();
                        noResultText.setVisibility(View.GONE);
                        bindContentDetails();
                    } else {
                        noResultText.setVisibility(View.VISIBLE);
                        gridLayout.setVisibility(View.GONE);
                        watchNowButton.setEnabled(false);
                        showSnackbarMessage("" + mrp.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;

            // A non-empty language list opens the chooser; a null or empty list goes straight to
            // the media request. A non-success status only shows the message, so no media is
            // requested.
            case 117:
                ContentLanguageResponseModel cspResponse = (ContentLanguageResponseModel) o;
                try {
                    if (cspResponse.getStatus() == 1) {
                        ContentLanguageResponseModel.ContentLanguageListBean contentLanguageListBean=cspResponse.getResultData();
                        if(contentLanguageListBean.getLanguage()!=null
                                && contentLanguageListBean.getLanguage().size()>0){
                            showLanguageDialog(contentLanguageListBean.getLanguage());
                        }else{
                            fetchMediaIfMissing();
                        }

                    } else {
                        showSnackbarMessage("" + cspResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

}
