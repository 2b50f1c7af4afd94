/*
 * Shows the detail page for one note item. onCreate reads the content_data parcel and may first
 * request the content languages (request 117) and show a language choice, then loads the note
 * (request 31); a successful response fills the page through populateViews. The note held in
 * noteData feeds the page, the like and comment counters, the read, download and comment taps, and
 * the result returned on back. Likes go through request 32 and comment-screen results come back
 * through onActivityResult, and both refresh the counters in place. Two receivers, registered in
 * onResume and removed in onPause, track system download completion and local progress updates.
 */
package com.selvitra.contentviewer.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.StringUtils;

import app.common.io.download.DownloadTask;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.contentviewer.models.ContentLanguageResponseModel;
import com.selvitra.contentviewer.models.NoteDataModel;
import com.selvitra.contentviewer.models.NotesModelResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.ui.activity.AnnouncementCommentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the first download tap; downloadReceiver checks for null before reading its task
     * map.
     */
    DownloadTask downloader;
    private NoteDataModel noteData;
    private ContentListModel contentListModel;
    private TextView noResultText;
    /**
     * Id returned by the comment screen; when it is set, onBackPressed reports it instead of the
     * content id.
     */
    private String announcementId;
    private boolean ratingRequired;
    private boolean likeCommentEnabled;
    private boolean languagePopupRequired;
    /**
     * Language picked in the dialog; it is sent with the note request only when
     * languagePopupRequired is set and the value is non-empty.
     */
    String language;
    private TextView likeCountText;
    private TextView commentCountText;
    private TextView likedText;
    private TextView commentText;
    private PreferenceStore appPreferences;

    /**
     * Sends request 31 only while noteData is null, so calls made after the note has arrived do
     * nothing. The main content stays hidden until populateViews makes it visible again.
     */
    final void loadNotesIfMissing() {
        if (noteData == null) {
            findViewById(R.id.main_content).setVisibility(View.GONE);
            fetchData(31);
        }
    }

    /**
     * Listens for system download completions. The task is looked up in downloader's map under
     * the action string concatenated with the download id.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Defaults to -1 when the download id extra is missing.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadTask downloadTask = downloader == null ? null : downloader.HashDownloadMap.get(action + downloadId);
                // Completions for downloads not started through the current downloader, including
                // any before the first tap, end here.
                if (downloadTask == null || downloadTask.downloadManager == null) {
                    return;
                }
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // The cursor is closed in the finally block on every path, including the early
                // return on success.
                Cursor c = downloadTask.downloadManager.query(query);
                try {
                    if (c.moveToFirst()) {
                        int columnIndex = c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == c
                                .getInt(columnIndex)) {
                            return;
                        }
                    }
                } finally {
                    c.close();
                }
            }
        }

    };
    /**
     * Registers on the activity context because the completion broadcast comes from the system
     * DownloadManager; it is paired with unregisterReceiver in onPause.
     */
    private void registerDownloadReceiver3() {
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }
    /**
     * Handles local progress broadcasts that carry a percentage string such as "42.8". It stores
     * the raw string in noteData, hides the content icon, and shows the progress bar and label,
     * which read 42% after truncation to int. Because it writes into noteData, it depends on the
     * note having loaded before such a broadcast arrives.
     */
    private BroadcastReceiver completionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            findViewById(R.id.ivContent).setVisibility(View.GONE);
            findViewById(R.id.pbPercent).setVisibility(View.VISIBLE);
            findViewById(R.id.tvPercent)
                    .setVisibility(View.VISIBLE);
            noteData.setCompletion_percentage(intent.getStringExtra("percentage"));
            ((TextView) findViewById(R.id.tvPercent)).setText((int) Float.parseFloat(intent.getStringExtra("percentage")) + "%");
            ((ProgressBar) findViewById(R.id.pbPercent))
                    .setProgress((int) Float.parseFloat(intent.getStringExtra("percentage")));
        }
    };

    /**
     * A local broadcast reaches this receiver only when its action string is exactly
     * "completeion_update", spelled as here.
     */
    private void registerCompletionReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                "completeion_update");
        LocalBroadcastManager.getInstance(this).registerReceiver(completionReceiver, intentFilter);
    }

    /**
     * Uses the views that populateViews assigns in its like/comment branch, so it must not run
     * before that branch has. A self_liked of 0 shows the tappable Like state. Any other value
     * shows Liked and removes the click listener, so no further like request can be sent from this
     * view.
     */
    private void refreshLikeCommentViews() {
        likeCountText.setText(formatCount(noteData.getLikes_count(), "like"));
        commentCountText.setText(formatCount(noteData.getComment_count(), "comment"));
        if (noteData.getSelf_liked() == 0) {
            likedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likedText.setText("Like");
            likedText.setTextColor(ContextCompat.getColor(NotesDetailActivity.this, R.color.gray_timeline));
            findViewById(R.id.txvLiked).setOnClickListener(NotesDetailActivity.this);
        } else {
            likedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
            likedText.setText("Liked");
            likedText.setTextColor(ContextCompat.getColor(NotesDetailActivity.this, R.color.blue_timeline));
            findViewById(R.id.txvLiked).setOnClickListener(null);
        }
    }

    /**
     * Fills every field from noteData and contentListModel, so both must be non-null; this holds
     * when it is called from a successful request 31 response.
     */
    private void populateViews() {
        findViewById(R.id.main_content).setVisibility(View.VISIBLE);
        TextView readNowText = findViewById(R.id.txvReadNow);
        readNowText.setOnClickListener(this);
        ((TextView) findViewById(R.id.txvTitle)).setText(noteData.getTitle() + "");
        // The percentage string is parsed as a float and then truncated, so "66.9" gives 66.
        int percentage = (int) Float.parseFloat(noteData.getCompletion_percentage());
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressNotes);
        progressBar.setProgress(percentage);
        progressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        TextView fileNameText = findViewById(R.id.txvFileName);
        String contentPath = contentListModel.getContentPath();
        if (!StringUtils.isEmpty(contentPath)) {
            // For the path "files/unit/intro.v2.pdf", the name is "intro.v2.pdf", the last dot
            // gives "pdf" and the label shows "PDF". A name with no dot, or whose only dot is at
            // index 0 such as ".pdf", shows an empty format.
            String fileNameWithExtension = contentPath.substring(contentPath.lastIndexOf("/") + 1);
            int dotIndex = fileNameWithExtension.lastIndexOf('.');
            String extension = dotIndex > 0 ? fileNameWithExtension.substring(dotIndex + 1) : "";
            ((TextView) findViewById(R.id.txvContentFormat)).setText(extension.toUpperCase() + "");
            fileNameText.setText(fileNameWithExtension);
        }
        ((TextView) findViewById(R.id.txvPages)).setText(contentListModel.getNotesCount() + " pages");
        // The like and comment row appears only when the resource flag is on and app_type is
        // neither LMS nor ULS, compared without regard to case. The counter views are assigned
        // only in this branch.
        if (likeCommentEnabled && (!appPreferences.getString("app_type").equalsIgnoreCase("LMS") && !appPreferences.getString("app_type").equalsIgnoreCase("ULS"))) {
            findViewById(R.id.lnrLikeComment).setVisibility(View.VISIBLE);
            likedText = findViewById(R.id.txvLiked);
            likeCountText = (TextView) findViewById(R.id.txvLikeCount);
            commentCountText = (TextView) findViewById(R.id.txvCommentCount);
            commentText = findViewById(R.id.txvComment);
            commentText.setOnClickListener(this);
            commentCountText.setOnClickListener(this);
            refreshLikeCommentViews();
        } else {
            findViewById(R.id.lnrLikeComment).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.txvPublishedOn)).setText(
                noteData.getCreated());
        ((TextView) findViewById(R.id.txvContentType)).setText(contentListModel.getRefType());
        ((TextView) findViewById(R.id.txvContentDesc))
                .setText(noteData.getDescription() + "");
        // The els flavour always hides the download icon. Otherwise the icon follows the note's
        // allow_download flag, and only the visible icon gets a click listener.
        if ("els".equalsIgnoreCase(getString(R.string.flavour_pvr)))
            findViewById(R.id.imgDownload).setVisibility(View.INVISIBLE);
        else if (noteData.isAllow_download()) {
            findViewById(R.id.imgDownload).setVisibility(View.VISIBLE);
            findViewById(R.id.imgDownload).setOnClickListener(this);
        } else
            findViewById(R.id.imgDownload).setVisibility(View.INVISIBLE);
        // Any allow_view value other than 1 disables the button, greys its background and shows
        // the due-date-crossed label.
        if (contentListModel.getAllowView() == 1) {
            readNowText.setText("Read Now");
        } else {
            readNowText.setEnabled(false);
            readNowText.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
            readNowText.setText(getString(R.string.due_date_cross_lable));
        }

        ((TextView) findViewById(R.id.txvAuthor)).setText(noteData.getCreated_by() + "");
        ((TextView) findViewById(R.id.txvcomplpercentage)).setText(noteData.getCompletion_percentage() + "%");
        ((TextView) findViewById(R.id.txvtimeassigned))
                .setText(contentListModel.getContent_duration_formated() + "");
        ((TextView) findViewById(R.id.timeSpentTitle))
                .setVisibility(StringUtils.isEmpty(noteData.getTime_spent()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.txvtimeSpent))
                .setVisibility(StringUtils.isEmpty(noteData.getTime_spent()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.txvtimeSpent))
                .setText(noteData.getTime_spent() + "");
        ((TextView) findViewById(R.id.txvDownloadAVailable))
                .setText(noteData.isAllow_download() ? "Yes" : "No");
        ((TextView) findViewById(R.id.txvLastViewed))
                .setText(noteData.getUser_content_view().getLastView() + "");
        ((TextView) findViewById(R.id.txvDueDate))
                .setText(StringUtils.isEmpty(noteData.getEnd_date()) ? "NA" : noteData.getEnd_date());
        ((TextView) findViewById(R.id.txvendDate))
                .setText(StringUtils.isEmpty(noteData.getEnd_date()) ? "NA" : noteData.getEnd_date());
    }

    // Request codes: 31 loads the notes, 32 likes the content, 117 loads the content languages
    void fetchData(int apiNameID) {
        // With no connection the request is skipped and showLoading is never called, so no loading
        // indicator is left to hide.
        if (!NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            return;
        }

        showLoading();
        HashMap<String, String> headersMap = new HashMap<>();
        Class responseModelClass = null;
        String command = "";
        // Each case sets the response class, the endpoint name and the content_id header. The like
        // request uses the loaded note's id, while the other two use the content id from the
        // intent.
        switch (apiNameID) {
            case 117:
                responseModelClass = ContentLanguageResponseModel.class;
                headersMap.put("content_id", contentListModel.getId());
                command = "contentLangauge";
                break;
            case 31:
                responseModelClass = NotesModelResponseModel.class;

                // The language header is added only when the popup feature is on and a language
                // was actually chosen in the dialog.
                if (languagePopupRequired) {
                    if (!StringUtils.isEmpty(language)) {
                        headersMap.put("language", language);
                    }
                }
                headersMap.put("content_id", contentListModel.getId());
                command = "viewNotes";
                break;
            case 32:
                responseModelClass = ContentLikeResponseModel.class;
                headersMap.put("content_id", noteData.getId());
                command = "likeContent";
                break;
        }
        // The request code travels with the call and comes back as apiName in onResult, which uses
        // it to pick the matching cast.
        NetworkEngine.init(this).setResponseClass(responseModelClass).setEndpoint(command)
                .setRequestCode(apiNameID).setHeaders(headersMap).setHandler(this).execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1034 is the code used to open the comment screen; each counter defaults to 0 if its
        // extra is missing.
        if (resultCode == RESULT_OK && requestCode == 1034) {
            announcementId = data.getStringExtra("announcement_id");
            int commentCount = data.getIntExtra("comment_count", 0);
            int likeCount = data.getIntExtra("like_count", 0);
            int selfLiked = data.getIntExtra("self_liked", 0);

            noteData.setLikes_count(likeCount);
            noteData.setComment_count(commentCount);
            noteData.setSelf_liked(selfLiked);

            refreshLikeCommentViews();
        }

    }


    @Override
    public void onBackPressed() {

        // Mirrors the visibility rule in populateViews and also requires a loaded note. Only then
        // does the caller receive the current counts; otherwise the activity finishes without
        // setting a result.
        if (likeCommentEnabled && noteData != null&&(!appPreferences.getString("app_type").equalsIgnoreCase("LMS") && !appPreferences.getString("app_type").equalsIgnoreCase("ULS"))) {
            Intent intent = new Intent();
            String id = StringUtils.isEmpty(announcementId) ? contentListModel.getId() : announcementId;
            intent.putExtra("announcement_id", id);
            intent.putExtra("comment_count", noteData.getComment_count());
            intent.putExtra("like_count", noteData.getLikes_count());
            intent.putExtra("self_liked", noteData.getSelf_liked());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvReadNow:
                // Read Now opens the pager only when the loaded note has at least one page;
                // otherwise it shows the no-content message.
                if (noteData == null || noteData.getNote() == null || noteData.getNote().size() <= 0) {
                    showSnackbarMessage(getString(R.string.no_content));
                    break;
                }
                Intent intent = new Intent(NotesDetailActivity.this,
                        NotesPagerActivity.class);
                intent.putExtra("mode", 2);
                intent.putExtra("notes_data", noteData);
                intent.putExtra("content_data", contentListModel);
                startActivity(intent);
                break;

            case R.id.imgDownload:
                startDownload(view);
                break;

            case R.id.txvCommentCount:
            case R.id.txvComment:
                Intent intent1 = new Intent(this, AnnouncementCommentActivity.class);
                intent1.putExtra("announcement_data", toAnnouncementData(noteData));
                String basePath = noteData.getBase_path();
                intent1.putExtra("asset_url", basePath);
                // Started for a result with 1034, so onActivityResult can pick up counts changed
                // on the comment screen.
                startActivityForResult(intent1, 1034);
                break;

            case R.id.txvLiked:
                // Tapping Like sends request 32; onResult updates the counters when it succeeds.
                fetchData(32);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);
        // content_data must be present, because the header, the sub header and every request read
        // from it.
        contentListModel = getIntent().getParcelableExtra("content_data");
        appPreferences = PreferenceStore.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        ratingRequired = getResources().getBoolean(R.bool.isRatingRequired);
        likeCommentEnabled = getResources().getBoolean(R.bool.detail_page_like_comment_view);
        languagePopupRequired = getResources().getBoolean(R.bool.isLanguagePopupRequired);
        ((TextView) findViewById(R.id.txvHeader)).setText(contentListModel.getTitle());
        TextView textView = (TextView) findViewById(R.id.txvSubHeader);
        textView.setVisibility(View.VISIBLE);
        textView.setText(contentListModel.getModuleName() + "");
        noResultText = findViewById(R.id.no_result_tv);
        // With the popup feature on, the note is loaded only after the language response and the
        // dialog; otherwise it is loaded straight away.
        if (languagePopupRequired) {
            fetchData(117);
        } else {
            loadNotesIfMissing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unregister matches the registration in onResume. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered, so the
        // two must stay paired.
        unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(completionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadReceiver3();
        registerCompletionReceiver();
    }

    /**
     * Zero gives a single space, one gives the singular, and any other count appends "s": 1
     * becomes "1 like" and 3 becomes "3 likes".
     */
    String formatCount(int count, String countTypeString) {

        if (count == 0)
            return " ";
        else
            return count + " " + countTypeString + (count == 1 ? "" : "s");
    }

    /**
     * Builds the object the comment screen expects from both models: title, preview and type come
     * from contentListModel, while author, date, description and counts come from the note. The id
     * is taken from contentListModel, so it matches the id onBackPressed falls back to.
     */
    private AnnouncementResultData toAnnouncementData(NoteDataModel noteDataModel) {
        AnnouncementResultData announcementResultData = new AnnouncementResultData();

        announcementResultData.setContent_duration_formated(contentListModel.getContent_duration_formated());
        announcementResultData.setRef_type(contentListModel.getRefType());
        announcementResultData.setContent_type_id(contentListModel.getContentTypeId());
        announcementResultData.setContent_duration_formated(contentListModel.getContent_duration_formated());
        announcementResultData.setBy_user_name(noteDataModel.getCreated_by());

        announcementResultData.setPreview_image(contentListModel.getPreviewImage());
        announcementResultData.setTitle(contentListModel.getTitle());
        announcementResultData.setNotes_count(contentListModel.getNotesCount());

        announcementResultData.setStart_date_value(noteDataModel.getCreated());
        announcementResultData.setBy_user_pic(contentListModel.getBy_user_pic());
        announcementResultData.setDescription(noteDataModel.getDescription());
        announcementResultData.setLikeCount(noteDataModel.getLikes_count());
        announcementResultData.setComment_count(noteDataModel.getComment_count());
        announcementResultData.setId(contentListModel.getId());
        announcementResultData.setSelf_liked(noteDataModel.getSelf_liked());
        return announcementResultData;
    }

    private void startDownload(View view) {

        // An empty content path shows the file-not-found message and starts nothing.
        if (StringUtils.isEmpty(contentListModel.getContentPath())) {
            showSnackbarMessage(getString(R.string.file_path_is_not_found_msg)
                    + getString(R.string.upload_allowed_doc));
            return;
        }
        // Each tap replaces downloader, and downloadReceiver looks tasks up through whichever
        // instance is current.
        downloader = new DownloadTask(contentListModel.getContentPath(), "Downloading: " + noteData.getTitle(), "Note: " + noteData.getTitle());
        downloader.start(this, "note_dnd_key");
    }

    @Override
    public void onResult(Object o, final boolean isSuccess, int apiName) {
        // Loading is hidden first, for every request code and for failures alike.
        hideLoading();
        if (isSuccess) {
            switch (apiName) {
                case 31:
                    NotesModelResponseModel notesModelResponseModel = (NotesModelResponseModel) o;
                    // Any exception while reading the response, including one thrown inside
                    // populateViews, ends in the generic API error message.
                    try {
                        // Status 1 stores the note and fills the page; any other status shows the
                        // server message both in the no-result text and in a snackbar.
                        if (notesModelResponseModel.getStatus() == 1) {
                            noteData = notesModelResponseModel.getResultData();
                            noResultText.setVisibility(View.GONE);
                            populateViews();
                        } else {
                            noResultText.setVisibility(View.VISIBLE);
                            noResultText.setText(notesModelResponseModel.getMessage() + "");
                            showSnackbarMessage(notesModelResponseModel.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));

                    }
                    break;
                case 32:
                    ContentLikeResponseModel responseModel = (ContentLikeResponseModel) o;
                    try {
                        if (responseModel.getStatus() == 1) {
                            // The Liked state set here is set again by refreshLikeCommentViews,
                            // which also updates the count text.
                            likedText.setEnabled(false);
                            likedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
                            likedText.setText("Liked");
                            likedText.setTextColor(ContextCompat.getColor(this, R.color.blue_timeline));

                            noteData.setSelf_liked(1);
                            // The new count is noteData's current count plus one: a count of 4
                            // becomes 5.
                            noteData.setLikes_count(noteData.getLikes_count() + 1);
                            refreshLikeCommentViews();


                            showToast(responseModel.getMessage() + "");

                        } else {
                            showSnackbarMessage(responseModel.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));

                    }

                    break;
                case 117:
                    ContentLanguageResponseModel languageResponseModel = (ContentLanguageResponseModel) o;

                    try {
                        if (languageResponseModel.getStatus() == 1) {

                            ContentLanguageResponseModel.ContentLanguageListBean contentLanguageListBean = languageResponseModel.getResultData();

                            // A missing or empty language list skips the dialog and loads the note
                            // straight away.
                            if (contentLanguageListBean.getLanguage() != null && contentLanguageListBean.getLanguage().size() > 0) {
                                showLanguageDialog(contentLanguageListBean.getLanguage());
                            } else {
                                loadNotesIfMissing();
                            }

                        } else {
                            showSnackbarMessage(languageResponseModel.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));

                    }

                    break;
            }
        } else {
            // On failure o is cast to String, so the network layer must pass the error message as
            // a String.
            showSnackbarMessage((String) o + "");
        }
    }

    /**
     * Lists the language names in server order in a dialog; the choice sets language and then
     * triggers the note load.
     */
    private void showLanguageDialog(List<ContentLanguageResponseModel.LanguageBean> languageBeans) {
        ArrayList<String> allLanguages = new ArrayList<>();
        for (ContentLanguageResponseModel.LanguageBean languageBean : languageBeans) {
            allLanguages.add(languageBean.getName());
        }

        final String[] languages = allLanguages.toArray(new String[allLanguages.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Language : ");
        // Not cancelable, so Done is the only way out, and Done always goes on to load the note.
        builder.setCancelable(false);
        // The item listener does nothing; the chosen item is read from the list view when Done is
        // pressed.
        builder.setSingleChoiceItems(languages, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        builder.setPositiveButton(
                "Done",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With no selection the position is -1, which maps to an empty string and
                        // leaves language unchanged, so the note loads without a language header.
                        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        String selectedValue = position < 0 ? "" : languages[position];
                        if (!StringUtils.isEmpty(selectedValue)) {
                            language = selectedValue;
                        }
                        loadNotesIfMissing();
                    }
                });

        AlertDialog customAlertDialog = builder.create();

        customAlertDialog.show();
    }
}
