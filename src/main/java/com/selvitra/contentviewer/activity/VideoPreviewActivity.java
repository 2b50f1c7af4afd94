/*
 * Shows a single video or SCORM item in a WebView, taking its media details either from the
 * launching intent or from the viewVideo request. onCreate picks the path: with an intent model it
 * calls showMedia at once; otherwise it hides the player and footer until onResult delivers a
 * model with status 1. showMedia then chooses embedded or hosted mode, loads the player URL and
 * wires the comment footer. The offline-save state in saveStatus drives the options menu, and a
 * local broadcast moves it to saved. On back, the current like and comment counts are returned to
 * the caller.
 */
package com.selvitra.contentviewer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.contentviewer.models.MediaModel;
import com.selvitra.contentviewer.models.MediaModelResposeModel;
import com.selvitra.database.TEDatabase;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.beldadex.models.ContentListModel;
import app.dialogs.CommentBottomSheet;
import app.session.SessionManager;
import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.StringUtils;

import java.io.File;
import java.util.HashMap;

public class VideoPreviewActivity extends BaseActivity {

    private PreferenceStore prefs;
    /**
     * List item passed in as media_data; its id, module and type feed every request, URL and
     * result, so it must be present in the intent.
     */
    ContentListModel content;
    private WebView webView;
    /**
     * Details of the video, null until set from the intent or a successful response; the menu and
     * the back result both check it first.
     */
    MediaModel mediaModel;
    TEDatabase database;
    private RelativeLayout footerView;
    private ImageView likeCommentIcon;
    /**
     * removalRequired and likeCommentRemoved come from resource flags and, with app_type, decide
     * footer visibility; embedded is true when the media's embed type is 1, which hides saving and
     * turns sharing into a YouTube link.
     */
    private boolean removalRequired, likeCommentRemoved, embedded;
    /**
     * Last comment sheet opened from the footer; notifyCommentsSheet forwards actions to it.
     */
    CommentBottomSheet commentsSheet;
    /**
     * Resource flag; when true, the player URL always gets a language parameter, even an empty
     * one.
     */
    private boolean languagePopupRequired;
    private String selectedLanguage;
    private String announcementId;
    /**
     * Request code for the viewVideo call; fetchMediaModel builds the request for it and onResult
     * matches the response by it.
     */
    private static final int GET_MEDIA_MODEL_ID = 34;
    // 1 = not saved, 2 = saving to offline, 3 = saved to offline
    int saveStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        content = getIntent().getParcelableExtra("media_data");
        likeCommentIcon = findViewById(R.id.likeCommentIV);
        footerView = findViewById(R.id.footer_view);
        removalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        likeCommentRemoved = getResources().getBoolean(R.bool.likecomntRemovalFromApp);
        languagePopupRequired = getResources().getBoolean(R.bool.isLanguagePopupRequired);
        prefs = PreferenceStore.getInstance(this);
        webView = findViewById(R.id.m_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_trans));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        TextView headerTx = findViewById(R.id.txvHeader);
        headerTx.setText(content.getRefType());
        TextView subHeaderTx = findViewById(R.id.txvSubHeader);
        subHeaderTx.setVisibility(View.VISIBLE);
        subHeaderTx.setText(content.getModuleName());
        database = TEDatabase.getInstance(this);
        // mediaModel is still null on a fresh create, so this branch turns on whether the launcher
        // passed a media_model.
        if (mediaModel == null && getIntent().getParcelableExtra("media_model") == null) {
            webView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            fetchMediaModel(GET_MEDIA_MODEL_ID);
        } else {
            mediaModel = getIntent().getParcelableExtra("media_model");
            // The language chosen by the launching screen is reused for the player URL.
            selectedLanguage = getIntent().getStringExtra("selected_language");
            showMedia(mediaModel);
        }
    }

    /**
     * Marks this content saved when a broadcast names its id, compared ignoring case, then redraws
     * the menu so the save item shows as saved. Broadcasts for other content, or with no id, are
     * ignored.
     */
    private BroadcastReceiver dndReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String idWhichSaved = intent.getStringExtra("content_id");
            if (!TextUtils.isEmpty(idWhichSaved) && content.getId().equalsIgnoreCase(idWhichSaved)) {
                saveStatus = 3;
                invalidateOptionsMenu();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a save that finishes while the activity
        // is stopped is not seen by this receiver.
        IntentFilter filter = new IntentFilter("content_saved_to_offline");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(dndReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(dndReceiver);
    }

    private void fetchVideoData() {
        // Starts ContentStatusTask for this activity; showMedia calls this only for non-embedded
        // media with the offline library enabled.
        ContentStatusTask mediaStatusTask = new ContentStatusTask(this);
        mediaStatusTask.execute(new Void[0]);
    }

    private void loadVideo() {
        // Configures the WebView and loads the server-side player page for this content; the token
        // and the optional language, module and user values go in the query string.
        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Hardware layers are used from API 19 up, software layers below.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Caching is turned off so each load fetches the player page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so HTTP resources load inside an HTTPS
            // page; the setting exists only from API 21.
            webSettings.setMixedContentMode(0);
        }
        webView.getSettings().setSupportZoom(true);
        StringBuilder videoUrl = new StringBuilder();
        // Example: with the popup flag on and language en, locale is &language=en; with the flag
        // on but no language, it is &language= with nothing after; with the flag off, it is empty.
        String locale = languagePopupRequired ? "&language=" + ((!StringUtils.isEmpty(selectedLanguage) ? selectedLanguage : "")) : "";
        // Content type 16 uses the playScorm page keyed by content_id, and every other type uses
        // videoPlayer keyed by id. Example: base_url B/, id 42, token T and no locale give
        // B/Embed/videoPlayer?id=42&token=T.
        if (content.getContentTypeId() == 16) {
            videoUrl.append(prefs.getString("base_url") + "Embed/playScorm?content_id=" + content.getId() + "&token=" + prefs.getString("token") + (locale));
        } else {
            videoUrl.append(prefs.getString("base_url") + "Embed/videoPlayer?id=" + content.getId() + "&token=" + prefs.getString("token") + (locale));
        }
        // For a ULS module session, the module and user ids are appended, matching the extra
        // headers sent in fetchMediaModel.
        if (prefs.getString("app_type").equalsIgnoreCase("ULS") && SessionManager.getInstance().isModuleSession()) {
            videoUrl.append("&module_id=" + content.getModuleId());
            videoUrl.append("&user_id=" + prefs.getString("user_id"));
        }
        webView.loadUrl(videoUrl.toString());
    }

    private void checkStoragePermission() {
        // Asks for write access to external storage, with OfflineSaveListener as the callback for
        // the result.
        PermissionHelper.getInstance(this).setCallback(new OfflineSaveListener(this)).
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns before showLoading when there is no network, so no loading state is left open.
     * Otherwise it builds headers and an endpoint for the request code and hands them to
     * NetworkEngine with this activity as handler, so onResult receives the response.
     */
    private void fetchMediaModel(int resultId) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        String endPoint = "";
        Class responseClass = null;
        HashMap<String, String> headers = new HashMap<>();
        // Only request code 34 fills in an endpoint, response class and headers.
        switch (resultId) {
            case GET_MEDIA_MODEL_ID:
                headers.put("content_id", content.getId());
                responseClass = MediaModelResposeModel.class;
                endPoint = "viewVideo";
                // ULS module sessions add module_id and user_id headers, the same pair loadVideo
                // appends to the player URL.
                if (prefs.getString("app_type").equalsIgnoreCase("ULS") && SessionManager.getInstance().isModuleSession()) {
                    headers.put("module_id", content.getModuleId());
                    headers.put("user_id", prefs.getString("user_id"));
                }
                break;
        }
        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(resultId)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onBackPressed() {
        // A result is returned only once details are loaded, carrying counts that may have changed
        // in the comment sheet so the caller can refresh. Otherwise the activity finishes without
        // setting a result, and the caller sees the default cancelled result.
        if (mediaModel != null) {
            Intent resultIntent = new Intent();
            // Falls back to the content id when announcementId is empty.
            resultIntent.putExtra("announcement_id", StringUtils.isEmpty(announcementId) ? content.getId() : announcementId);
            resultIntent.putExtra("comment_count", mediaModel.getComment_count());
            resultIntent.putExtra("like_count", mediaModel.getLikes_count());
            resultIntent.putExtra("self_liked", mediaModel.getSelf_liked());
            resultIntent.putExtra("autorefresh_required", true);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape hides the action bar for a larger player; portrait shows it again and restores
        // the footer under the same rule as showMedia.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getSupportActionBar() != null)
                getSupportActionBar().hide();
            // the footer is always hidden in landscape
            footerView.setVisibility(removalRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS") ? View.GONE : View.GONE);
        } else {
            if (getSupportActionBar() != null)
                getSupportActionBar().show();
            footerView.setVisibility(removalRequired && !likeCommentRemoved && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back and forward history into the bundle, and onRestoreInstanceState
        // puts it back.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before details arrive, the menu stays empty. With details, the offline menu is used when
        // the offline library is enabled and the media allows it, or when the media is embedded.
        if (mediaModel != null) {
            if ((getResources().getBoolean(R.bool.offline_library_enabled) && mediaModel.isAllow_offline_library())
                    || embedded) {
                getMenuInflater().inflate(R.menu.offline_library_menu, menu);
                MenuItem saveMenu = menu.findItem(R.id.save_offline);
                MenuItem shareMenu = menu.findItem(R.id.share);
                // Save is hidden while saving (2) and for embedded media. Share appears once saved
                // (3) or for embedded media, and only if sharing is allowed. Example: embedded
                // media with sharing allowed shows share only.
                saveMenu.setVisible(saveStatus != 2 && !embedded);
                saveMenu.setTitle(saveStatus == 3 ? "Saved to Offline" : "Save to Offline");
                saveMenu.setIcon(saveStatus == 3 ? R.drawable.ic_saved_library : R.drawable.ic_save_to_library);
                shareMenu.setVisible((saveStatus == 3 ||
                        embedded) && mediaModel.isAllow_share());
            } else {
                return super.onCreateOptionsMenu(menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_offline) {
            // Any state other than not saved only shows a message; not saved goes through the
            // storage permission request.
            if (saveStatus != 1) {
                showSnackbarMessage("Content is already saved to offline");
            } else {
                checkStoragePermission();
            }
            return true;
        }
        if (item.getItemId() == R.id.share) {
            if (embedded) {
                // Takes the text after the last '/' of the content path as the video id, so
                // a/b/xyz gives xyz; a path with no '/' is used whole.
                String id = mediaModel.getContentPath().
                        substring(mediaModel.getContentPath().lastIndexOf('/') + 1,
                                mediaModel.getContentPath().length());
                ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setChooserTitle((CharSequence) "Share Video!")
                        .setText("https://www.youtube.com/watch?v=" + id)
                        .startChooser();
            } else {
                // Shares the file saved under external storage at com.selvitra/.videos/<last
                // path segment>. If that file is missing, nothing happens.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "com.selvitra"
                        + File.separator + ".videos");
                String videoPath = mediaModel.getContentPath().
                        substring(mediaModel.getContentPath().lastIndexOf('/') + 1,
                                mediaModel.getContentPath().length());
                File shareVideo = new File(file, videoPath);
                Uri uri;
                if (shareVideo.exists()) {
                    // The file is exposed through this app's FileProvider authority (package name
                    // plus .provider), and the receiving app is granted read access to the URI.
                    uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", shareVideo);
                    Intent sendIntent = ShareCompat.IntentBuilder.from(this)
                            .setStream(uri)
                            .setType("text/html")
                            .getIntent()
                            .setAction(Intent.ACTION_SEND)
                            .setDataAndType(uri, "video/*")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(sendIntent);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the WebView with the activity stops its page processing while the
        // screen is not in front.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    private void showMedia(final MediaModel mediaModel) {
        webView.setVisibility(View.VISIBLE);
        // The like and comment footer shows only when removal is required, like and comment are
        // not removed, and app_type is neither LMS nor ULS. Example: removalRequired true,
        // likeCommentRemoved false and app_type LMS give GONE.
        footerView.setVisibility(removalRequired
                && !likeCommentRemoved &&
                !prefs.getString("app_type").equalsIgnoreCase("LMS")
                && !prefs.getString("app_type").equalsIgnoreCase("ULS") ?
                View.VISIBLE : View.GONE);
        // Footer and icon taps go to this activity's click handler.
        footerView.setOnClickListener(this);
        likeCommentIcon.setOnClickListener(this);
        footerView.setOnClickListener(this);
        // Embed type 1 marks embedded media, which skips the offline status check below and
        // changes save and share in the menu.
        embedded = mediaModel.getEmbed_type() == 1;
        loadVideo();
        if(getResources().getBoolean(R.bool.offline_library_enabled) && !embedded) {
            fetchVideoData();
        }
        // Returning true for ACTION_UP keeps the footer's own touch handling from seeing the
        // release, so its click listener is not fired by a tap and the sheet opens instead. Other
        // actions return false and stay with the view.
        footerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (androidx.core.view.MotionEventCompat.getActionMasked(motionEvent)) {
                    case MotionEvent.ACTION_UP:
                        if (mediaModel != null) {
                            commentsSheet = new CommentBottomSheet();
                            Bundle args = new Bundle();
                            args.putParcelable("announcement_data", buildAnnouncement(mediaModel));
                            args.putString("asset_url", mediaModel.getBase_path());
                            commentsSheet.setArguments(args);
                            // The listener writes into the model passed in, which is the same
                            // object held in the field, so onBackPressed reports the updated
                            // counts.
                            commentsSheet.setLikeListener(new CommentBottomSheet.LikeListener() {
                                @Override
                                public void onLiked(String id, int commentCount, int selfLike, int likeCount) {
                                    mediaModel.setLikes_count(likeCount);
                                    mediaModel.setComment_count(commentCount);
                                    mediaModel.setSelf_liked(selfLike);
                                }
                            });
                            commentsSheet.show(getSupportFragmentManager(), CommentBottomSheet.class.getSimpleName());
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Forwards a like or comment action to the sheet last opened from the footer; it does nothing
     * if no sheet was opened.
     */
    public void notifyCommentsSheet(int action, String announcementId) {
        if (commentsSheet != null)
            commentsSheet.likeComment(action, announcementId);
    }

    @Override
    public void onResult(Object result, boolean success, int id) {
        hideLoading();
        if (!success) {
            showSnackbarMessage((String) result + "");
            return;
        }
        switch (id) {
            case GET_MEDIA_MODEL_ID:
                MediaModelResposeModel mediaModelResponse = ((MediaModelResposeModel) result);
                try {
                    if (mediaModelResponse.getStatus() == 1) {
                        this.mediaModel = mediaModelResponse.getResultData();
                        showMedia(mediaModel);
                    } else {
                        showSnackbarMessage(mediaModelResponse.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    /**
     * Builds the item the comment sheet shows. Title, type, preview and id come from the list
     * item, while author, date, description and counts come from the loaded media, so likes and
     * comments are tracked under the content id.
     */
    private AnnouncementResultData buildAnnouncement(MediaModel mediaModel) {
        AnnouncementResultData data = new AnnouncementResultData();
        data.setContent_duration_formated(content.getContent_duration_formated());
        data.setRef_type(content.getRefType());
        data.setContent_type_id(content.getContentTypeId());
        data.setContent_duration_formated(content.getContent_duration_formated());
        data.setBy_user_name(mediaModel.getCreatedBy());
        data.setPreview_image(content.getPreviewImage());
        data.setTitle(content.getTitle());
        data.setNotes_count(content.getNotesCount());
        data.setStart_date_value(mediaModel.getCreated());
        data.setBy_user_pic(content.getBy_user_pic());
        data.setDescription(mediaModel.getDescription());
        data.setLikeCount(mediaModel.getLikes_count());
        data.setComment_count(mediaModel.getComment_count());
        data.setId(content.getId());
        data.setSelf_liked(mediaModel.getSelf_liked());
        return data;
    }

}
