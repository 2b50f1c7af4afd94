/*
 * Shows a content item's notes one per page in a swipeable pager. The note data comes either from
 * the launching intent or from a "viewNotes" network call, whose reply reaches onResult and is
 * passed to showNotes. Each page change from the pager listener goes through onPageChanged, which
 * closes a timing record for the page being left and adds the new page's note id to a set. On
 * destroy, the last page's timing is closed and the ids and durations go to a sync service when
 * mode is 2, or to a save task otherwise. The offline-library menu items are chosen from
 * offlineState.
 */
package com.selvitra.contentviewer.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.StringUtils;
import app.ui.adapter.TabsPagerAdapter;
import app.dialogs.CommentBottomSheet;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.contentviewer.fragments.HackyViewPager;
import com.selvitra.contentviewer.fragments.NotePreviewFragment;
import com.selvitra.contentviewer.models.AccessDurationRequestModel;
import com.selvitra.contentviewer.models.NoteDataModel;
import com.selvitra.contentviewer.models.NotesModel;
import com.selvitra.contentviewer.models.NotesModelResponseModel;
import com.selvitra.database.TEDatabase;
import com.selvitra.datasync.ContentAccessSync;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.test.models.RequestTestListingModel;
import com.selvitra.model.UserModel;
import com.selvitra.beldadex.models.ContentListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Shows the notes of a content item page by page.
 */
public class NotesPagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the note data's base path in showNotes; being static, it holds the value from the
     * most recently shown notes across all instances.
     */
    public static String basePath = "";
    NoteDataModel noteData;
    // offline library state: 1 = not saved, 3 = saved
    int offlineState = 1;
    ContentListModel content;
    /**
     * One entry per page visit, appended by recordAccessDuration and sent as JSON to the sync
     * service in submitViewedNotes.
     */
    ArrayList<AccessDurationRequestModel> accessDurations = new ArrayList<>();
    CommentBottomSheet commentSheet;
    TEDatabase database;
    private ViewPager viewPager;
    private UserModel user;
    private ArrayList<NotesModel> notes;
    /**
     * Index of the page on screen; it starts at 0, so the first onPageChanged(0, ...) records no
     * duration.
     */
    private int currentPage;
    private View footerView;
    /**
     * Time in milliseconds when the current page was entered; it becomes the start of that page's
     * duration record.
     */
    private long pageStartTime;
    private PreferenceStore prefs;
    /**
     * Read from the "mode" extra with default 2; mode 2 allows download and like/comment and
     * selects the sync-service path, while other values use the save task.
     */
    private int mode;
    private boolean removalRequired;
    private boolean likeCommentRemoved;
    private String announcementId;
    /**
     * Holds each viewed note id once, so revisiting a page adds nothing; elements are cast to
     * String when joined.
     */
    private HashSet viewedNoteIds = new HashSet();
    /**
     * Registered in onStart and unregistered in onStop, so it listens only while the activity is
     * started.
     */
    private BroadcastReceiver savedReceiver = new NotesPagerContentSavedReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_pager);
        prefs = PreferenceStore.getInstance(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        TextView txvSubHeader = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.VISIBLE);
        // Both resource flags are read once here and later decide footer and like/comment
        // visibility.
        removalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        likeCommentRemoved = getResources().getBoolean(R.bool.likecomntRemovalFromApp);
        user = getLoggedInUser();
        content = getIntent().getParcelableExtra("content_data");
        mode = getIntent().getIntExtra("mode", 2);
        notes = new ArrayList<>();
        footerView = findViewById(R.id.footer_view);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        if (noteData != null || getIntent().getParcelableExtra("notes_data") != null) {
            noteData = (NoteDataModel) getIntent().getParcelableExtra("notes_data");
            showNotes(noteData);
        } else {
            // Pager and footer stay hidden until a successful fetch calls showNotes, which makes
            // them visible.
            footerView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            // Request code 31 picks the viewNotes call in fetchNotes, is also passed as the
            // request code value, and is matched again in onResult.
            fetchNotes(31);
        }

        // The intent must carry "content_data": its title and module name are read here, and its
        // id is used by fetchNotes, submitViewedNotes and onBackPressed.
        TextView txvHeader = (TextView) findViewById(R.id.txvHeader);
        txvHeader.setText(content.getTitle());
        txvSubHeader.setText("" + content.getModuleName());

        footerView.setOnTouchListener(new NotesPagerTouchListener(this));
    }

    private void loadOfflineStatus() {
        new NotesPagerOfflineStatusTask(this).execute();
    }

    /**
     * Reached only from the save option when offlineState is 1; the permission outcome goes to
     * NotesPagerSaveConfirmListener.
     */
    private void requestStoragePermission() {
        PermissionHelper.getInstance(this).setCallback(new NotesPagerSaveConfirmListener(this)).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns at once on an empty set, so nothing is sent and collected durations are not
     * submitted either.
     */
    private void submitViewedNotes() {
        if (viewedNoteIds.size() == 0) {
            return;
        }

        // Ids are joined in HashSet iteration order, not viewing order; for ids "4" and "9" the
        // loop builds "4,9," and the trailing comma is then cut to give "4,9".
        String notesIds = "";
        Iterator iterator = viewedNoteIds.iterator();
        while (iterator.hasNext()) {
            notesIds += (String) iterator.next() + ",";
        }
        if (!StringUtils.isEmpty(notesIds)) {
            notesIds = notesIds.substring(0, notesIds.length() - 1);
        }

        RequestTestListingModel model = new RequestTestListingModel();
        model.setToken(user.getToken());
        model.setContentId(content.getId());
        model.setNotesId(notesIds);
        // Mode 2 hands the request model and the JSON of accessDurations to ContentAccessSync as a
        // started service; any other mode runs NotesPagerSaveNotesTask instead.
        if (mode == 2) {
            Intent intent = new Intent(this, ContentAccessSync.class);
            intent.putExtra("sync_data", ContentAccessSync.syncDataCode);
            intent.putExtra("sync_data_modle", model);
            String json = new Gson().toJson(accessDurations);
            intent.putExtra("access_duration_data", json);
            startService(intent);
        } else {
            new NotesPagerSaveNotesTask(this).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // A result is returned only once note data exists; the id falls back to the content id
        // when announcementId is empty, and the counts let the caller refresh its item.
        if (noteData != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("announcement_id", StringUtils.isEmpty(announcementId) ? content.getId() : announcementId);
            returnIntent.putExtra("comment_count", noteData.getComment_count());
            returnIntent.putExtra("like_count", noteData.getLikes_count());
            returnIntent.putExtra("self_liked", noteData.getSelf_liked());
            returnIntent.putExtra("autorefresh_required", true);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.download) {
            // Downloads the note of the current page, joining its content path with the note
            // data's base path.
            String endPoint = noteData.getNote().get(currentPage).getContentPath();
            startDownload(noteData.getBase_path(), endPoint, noteData.getTitle(), "Note: " + noteData.getTitle(), "note_dnd_key");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the action bar and footer; portrait shows the action bar, and the footer
        // only when the removal flag is set and app_type is neither LMS nor ULS, compared
        // case-insensitively.
        int footerVisibility = View.GONE;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            footerVisibility = (removalRequired && !prefs.get("app_type").equalsIgnoreCase("LMS") && !prefs.get("app_type").equalsIgnoreCase("ULS")) ? View.GONE : View.GONE;
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            footerVisibility = (removalRequired && (!prefs.get("app_type").equalsIgnoreCase("LMS") && !prefs.get("app_type").equalsIgnoreCase("ULS"))) ? View.VISIBLE : View.GONE;
        }
        footerView.setVisibility(footerVisibility);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added before note data is available.
        if (noteData==null) return true;
        // The offline menu appears when the resource flag is on, unless mode is 2 and the note
        // forbids offline use; state 2 hides the save item, state 3 shows the saved title and icon
        // and allows share if the note permits it.
        if (getResources().getBoolean(R.bool.offline_library_enabled) && !(mode == 2 && !noteData.isAllow_offline_library())) {
            getMenuInflater().inflate(R.menu.offline_library_menu, menu);
            MenuItem saveItem = menu.findItem(R.id.save_offline);
            MenuItem shareItem = menu.findItem(R.id.share);
            saveItem.setVisible(offlineState != 2);
            saveItem.setTitle(offlineState == 3 ? "Saved to Offline" : "Save to Offline");
            saveItem.setIcon(offlineState == 3 ? R.drawable.ic_saved_library : R.drawable.ic_save_to_library);
            shareItem.setVisible(offlineState == 3 && noteData.isAllow_share());

        } else {
            return super.onCreateOptionsMenu(menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (notes != null && notes.size() > 0) {
            // Closes the last page's record with the current time before submitting; the size
            // check keeps recordAccessDuration from indexing an empty list.
            recordAccessDuration(true, 0);
        }
        submitViewedNotes();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_offline) {
            // Any state other than 1 is treated as already saved.
            if (offlineState != 1) {
                showSnackbarMessage("Content is already saved to offline");
            } else {
                requestStoragePermission();
            }
            return true;
        } else if (item.getItemId() == R.id.share) {
            // Looks for a file named after the last path segment of content_path in the external
            // ".notes" folder; for "a/b/n1.pdf" the name is "n1.pdf" and the extension "pdf",
            // giving type "application/pdf". If no file exists nothing is shared, but the item
            // still counts as handled.
            File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + ".notes");
            String fileName = noteData.getContent_path().substring(noteData.getContent_path().lastIndexOf('/') + 1, noteData.getContent_path().length());
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            File file = new File(myDir, fileName);
            if (file.exists()) {
                Uri uri = FileProvider.getUriForFile(NotesPagerActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
                builder.setStream(uri);
                builder.setType("text/html");
                Intent intent = builder.getIntent();
                intent.setAction(Intent.ACTION_SEND);
                // setDataAndType replaces the "text/html" type set through the builder, so the
                // receiving app sees the type built from the file extension.
                intent.setDataAndType(uri, "application/" + extension);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, null));
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LocalBroadcastManager delivers only while registered, so a "content_saved_to_offline"
        // broadcast sent while stopped is not received.
        IntentFilter filter = new IntentFilter("content_saved_to_offline");
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(savedReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager
                .getInstance(this)
                .unregisterReceiver(savedReceiver);
    }

    /**
     * Must run before onPageChanged or the menu can use note data: it stores notes, builds the
     * pager, sets footer buttons and starts timing at page 0.
     */
    private void showNotes(NoteDataModel noteData) {
        footerView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        this.noteData = noteData;
        notes = noteData.getNote();
        basePath = noteData.getBase_path();
        if (notes.size() > 0 && notes != null) {
            setupPager(viewPager);
        }

        database = TEDatabase.getInstance(this);

        // Download shows only when the flavour is not "els", the note allows download and mode is
        // 2; INVISIBLE keeps the button's layout space.
        if (!("els".equalsIgnoreCase(getString(R.string.flavour_pvr))) && noteData.isAllow_download() && mode == 2) {
            ((View) footerView.findViewById(R.id.download)).setVisibility(View.VISIBLE);
            ((View) footerView.findViewById(R.id.download)).setOnClickListener(this);
        } else {
            ((View) footerView.findViewById(R.id.download)).setVisibility(View.INVISIBLE);
        }


        // The like/comment icon needs all four conditions plus an app_type other than LMS or ULS;
        // the footer also gets this click listener, but onClick reacts only to the download id.
        if (mode == 2 && !("els".equalsIgnoreCase(getString(R.string.flavour_pvr))) && removalRequired && !likeCommentRemoved) {
            if (!prefs.get("app_type").equalsIgnoreCase("LMS") && !prefs.get("app_type").equalsIgnoreCase("ULS")) {
                ((View) footerView.findViewById(R.id.likeCommentIV)).setVisibility(View.VISIBLE);
                ((View) footerView.findViewById(R.id.likeCommentIV)).setOnClickListener(this);
                footerView.setOnClickListener(this);
            } else {
                ((View) footerView.findViewById(R.id.likeCommentIV)).setVisibility(View.INVISIBLE);
            }

        } else {
            ((View) footerView.findViewById(R.id.likeCommentIV)).setVisibility(View.INVISIBLE);
        }

        // With currentPage still 0, this call records no duration; it sets the counter and marks
        // the first note as viewed.
        this.pageStartTime = System.currentTimeMillis();
        onPageChanged(0, pageStartTime);
        if (getResources().getBoolean(R.bool.offline_library_enabled)) {
            loadOfflineStatus();
        }
    }

    private void fetchNotes(int code) {
        // Without a network connection, the no-internet text is shown and no request is made.
        if (!NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            return;
        }

        showLoading();
        HashMap<String, String> headers = new HashMap<>();
        String endpoint = "";
        Class<? extends Object> responseClass = null;
        // Only code 31 is mapped, to the viewNotes endpoint with the content id sent as a
        // "content_id" header.
        switch (code) {

            case 31:

                responseClass = NotesModelResponseModel.class;
                endpoint = "viewNotes";
                headers.put("content_id", content.getId());
                break;
        }
        // Because this activity is the handler, the reply arrives in onResult with the same
        // request code.
        NetworkEngine.init(this).
                setResponseClass(responseClass).
                setEndpoint(endpoint).
                setRequestCode(code).
                setHeaders(headers).
                setHandler(this).execute();
    }

    public void notifyPageListener(int note_id, String subject_id) {
        // Forwards the like/comment event only when a comment sheet exists.
        if (commentSheet != null) {
            commentSheet.likeComment(note_id, subject_id);
        }
    }

    private void setupPager(ViewPager viewPager) {
        // Stops the pager's state from being saved and restored along with its parent's view
        // hierarchy.
        viewPager.setSaveFromParentEnabled(false);

        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());

        // One NotePreviewFragment per note in list order, so a pager position equals the note's
        // index in notes.
        for (NotesModel dummy : notes) {
            adapter.addFragment(NotePreviewFragment.newInstance(dummy, mode), "", null);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new NotesPagerPageChangeListener(this, adapter));
    }

    public void onPageChanged(int position, long timestamp) {
        // recordAccessDuration reads currentPage and pageStartTime before they are updated below,
        // so the closed record belongs to the page being left; e.g. page 0 entered at 1000 and
        // left for page 2 at 5000 records page 0's note from 1000 to 5000.
        if (currentPage != position) {
            recordAccessDuration(false, timestamp);
        }
        pageStartTime = timestamp;
        currentPage = position;
        TextView pageCounter = (TextView) footerView.findViewById(R.id.page_counter_info);
        // position + 1 is added as a number before joining strings, so position 2 of 5 shows "3/5
        // Pages".
        pageCounter.setText(position + 1 + "/" + notes.size() + " Pages");

        NotesModel article = notes.get(position);
        viewedNoteIds.add(article.getId());
    }

    /**
     * Combines content metadata with the note's author, date, description, like and comment
     * counts; the result's id is the content id.
     */
    AnnouncementResultData buildAnnouncement(NoteDataModel note_data) {

        AnnouncementResultData result = new AnnouncementResultData();
        result.setContent_duration_formated(content.getContent_duration_formated());
        result.setRef_type(content.getRefType());
        result.setContent_type_id(content.getContentTypeId());
        result.setContent_duration_formated(content.getContent_duration_formated());
        result.setBy_user_name(note_data.getCreated_by());
        result.setPreview_image(content.getPreviewImage());
        result.setTitle(content.getTitle());
        result.setNotes_count(content.getNotesCount());
        result.setStart_date_value(note_data.getCreated());
        result.setBy_user_pic(content.getBy_user_pic());
        result.setDescription(note_data.getDescription());
        result.setLikeCount(note_data.getLikes_count());
        result.setComment_count(note_data.getComment_count());
        result.setId(content.getId());

        result.setSelf_liked(note_data.getSelf_liked());
        return result;
    }

    @Override
    public void onResult(Object object, boolean success, int code) {
        hideLoading();
        // On failure the returned object is shown as the message.
        if (!success) {
            showSnackbarMessage("" + (String) object);
            return;
        }

        switch (code) {
            case 31:

                NotesModelResponseModel response = (NotesModelResponseModel) object;
                try {
                    // Status 1 with a non-empty note list shows the notes, an empty list gives the
                    // no-content message, and another status shows the server message; any
                    // exception while reading gives a generic error.
                    if (response.getStatus() == 1) {
                        if (response.getResultData() != null && response.getResultData().getNote() != null && response.getResultData().getNote().size() > 0) {
                            showNotes(response.getResultData());
                        } else {
                            showSnackbarMessage(getString(R.string.no_content));
                        }
                    } else {
                        showSnackbarMessage("" + response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;


        }
    }

    /**
     * Needs a non-empty notes list with currentPage in range; onDestroy passes true to end at the
     * current clock time, while page changes pass the swipe timestamp, both stored as millisecond
     * strings.
     */
    private void recordAccessDuration(boolean navigatedAway, long timestamp) {
        AccessDurationRequestModel accessDuration = new AccessDurationRequestModel();
        accessDuration.setNotes_id(notes.get(currentPage).getId());
        accessDuration.setStart_date(String.valueOf(pageStartTime));
        if (navigatedAway) {
            accessDuration.setEnd_date(String.valueOf(System.currentTimeMillis()));
        } else {
            accessDuration.setEnd_date(String.valueOf(timestamp));
        }
        accessDurations.add(accessDuration);
    }
}
