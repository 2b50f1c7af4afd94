/*
 * Builds a module's content screen from intent extras and serves as the adapter's callback target.
 * onCreate reads the preference store, the current batch id, two resource flags and the parcelled
 * content list, then hands the list to a ContentAdapter whose listener is this activity. Taps come
 * back through onContentSelected, which picks a destination screen from the item's content type id
 * and puts either the raw item or a converted ContentListModel into the intent. For notes and
 * video items, the flags and the stored app type together choose between two alternative screens.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.model.ContentResultData;
import com.selvitra.model.ModuleListResponseModel;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.test.activities.TestActivity;
import app.ui.adapter.ContentAdapter;
import app.dialogs.ZoomImageDialog;
import feeds.filter.callback.ContentActionListener;
import app.session.SessionManager;
import app.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Shows the content list of a module passed in via intent and opens the
 * matching screen for a selected content item.
 */
public class ContentListActivity extends BaseActivity implements View.OnClickListener, ContentActionListener {

    /**
     * Read from resources in onCreate. When true, and the app type is neither LMS nor ULS, notes
     * items open the pager screen instead of the notes detail screen.
     */
    private boolean notesRemovalRequired;
    /**
     * Same switch as notesRemovalRequired but for video-type items, choosing the preview screen
     * over the detail screen.
     */
    private boolean videoRemovalRequired;
    /**
     * Id of the session's current batch, or null when there is none. It is only passed on to the
     * live class screen.
     */
    private String batchId;
    /**
     * Items parcelled in by the caller under "content_data" and handed to the adapter unchanged.
     */
    private ArrayList<ContentResultData> contentList = null;
    private PreferenceStore prefs;


    /**
     * Copies the display, like, comment and routing fields of a list item into the model type that
     * the notes, video, test and assignment screens receive. The content parent is always set to
     * 2, whatever the input item holds.
     */
    private ContentListModel toContentListModel(ContentResultData contentResultData) {
        ContentListModel model = new ContentListModel();
        model.setBy_user_pic(contentResultData.getBy_user_pic());
        model.setLikes_count(contentResultData.getLikes_count());
        model.setComment_count(contentResultData.getComment_count());
        model.setSelf_liked(contentResultData.getSelf_liked());
        model.setId(contentResultData.getId());
        model.setModuleId(contentResultData.getModule_id());
        model.setModuleName(contentResultData.getModule_name());
        model.setContentPath(contentResultData.getContent_path());
        model.setTitle(contentResultData.getTitle());
        model.setAction(contentResultData.getAction());
        model.setRefType(contentResultData.getRef_type());
        model.setAllowView(contentResultData.getAllow_view());
        model.setNotesCount(contentResultData.getNotes_count());
        model.setContent_duration_formated(contentResultData.getContent_duration_formated());
        model.setContentParent(2);
        model.setContentTypeId(contentResultData.getContent_type_id());
        model.setPreviewImage(contentResultData.getPreview_image());
        return model;
    }

    @Override
    public void onContentSelected(ContentResultData contentResultData) {
        // Each branch tests the type id in turn. An id that matches none of them, such as 9,
        // leaves the tap with no effect.
        if (contentResultData.getContent_type_id() == 1) {
            // The flag is tested first, so the app type preference is only read when the flag is
            // set. The comparison ignores case, so a stored "lms" also keeps the detail screen.
            if (notesRemovalRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                Intent intent = new Intent(this, NotesPagerActivity.class);
                intent.putExtra("mode", 2);
                intent.putExtra("content_data", toContentListModel(contentResultData));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, NotesDetailActivity.class);
                intent.putExtra("content_data", toContentListModel(contentResultData));
                startActivity(intent);
            }
        } else if ((contentResultData.getContent_type_id() == 2)
                || (contentResultData.getContent_type_id() == 3)
                || (contentResultData.getContent_type_id() == 16)) {
            // Same routing rule as for notes, applied to type ids 2, 3 and 16. These items travel
            // under "media_data" rather than "content_data".
            if (videoRemovalRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("media_data", toContentListModel(contentResultData));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, VideoDetailActivity.class);
                intent.putExtra("media_data", toContentListModel(contentResultData));
                startActivity(intent);
            }
        } else if (contentResultData.getContent_type_id() == 6) {
            Intent intent = new Intent(this, BeldaDexActivity.class);
            // This screen gets the raw list item, not the converted model.
            intent.putExtra("module_planner_model", contentResultData);
            startActivity(intent);

        } else if (contentResultData.getContent_type_id() == 4) {
            // Besides the converted model, the test screen gets the id and module name as separate
            // extras.
            Intent intent = new Intent(this, TestActivity.class);
            intent.putExtra("content_id", contentResultData.getId());
            intent.putExtra("module_name", contentResultData.getModule_name());
            intent.putExtra("content_data", toContentListModel(contentResultData));
            startActivity(intent);
        } else if (contentResultData.getContent_type_id() == 5) {
            Intent intent = new Intent(this, AssignmentDetailActivity.class);
            // Only the id and module name are copied into the assignment model. The rest of the
            // item reaches the screen through the converted model.
            AssignmentListModel assignmentListModel = new AssignmentListModel();
            assignmentListModel.setId(contentResultData.getId());
            assignmentListModel.setModuleName(contentResultData.getModule_name());
            intent.putExtra("content_data", toContentListModel(contentResultData));
            intent.putExtra("assignment_data", assignmentListModel);
            startActivity(intent);
        } else if (contentResultData.getContent_type_id() == 7) {
            Intent liveClassIntent = new Intent(this, LiveClassDetailPageActivity.class);
            // May be null when no batch was current during onCreate.
            liveClassIntent.putExtra("batch_id", batchId);
            liveClassIntent.putExtra("liveclass_data", contentResultData);
            startActivity(liveClassIntent);
        } else if (contentResultData.getContent_type_id() == 17) {
            Intent intent = new Intent(this, SurveyMainActivity.class);
            intent.putExtra("survey_id", contentResultData.getId());
            intent.putExtra("survey_title", contentResultData.getTitle());
            intent.putExtra("can_attempt", contentResultData.getCanAttempt());
            // Started for a result with request code 1022, which this activity passes to the base
            // class without further handling.
            startActivityForResult(intent, 1022);
        } else if (contentResultData.getContent_type_id() == 8) {
            // The discussion title is taken from the item's module name, not its title.
            Intent discussionIntent = new Intent(this, DiscussionCommentsActivity.class);
            discussionIntent.putExtra("is_reply", contentResultData.getAllow_reply());
            discussionIntent.putExtra("discussion_id", contentResultData.getId());
            discussionIntent.putExtra("discussion_title", contentResultData.getModule_name());
            startActivity(discussionIntent);
        }
    }

    /**
     * These listener callbacks do nothing on this screen; only item selection and image taps have
     * an effect.
     */
    @Override public void onContentShared(ContentResultData contentData) {}
    @Override public void onTagSelected(String tag) {}
    @Override public void onTextSelected(String announcementImageUrl) {
        // Opens a ZoomImageDialog for the tapped image, passing its URL as an argument and
        // registering the dialog under the class's simple name in the fragment manager.
        ZoomImageDialog zoomImageDialog = new ZoomImageDialog();
        Bundle extras = new Bundle();
        extras.putString("announcement_image_url", announcementImageUrl);
        zoomImageDialog.setArguments(extras);
        zoomImageDialog.show(this.getSupportFragmentManager(), ZoomImageDialog.class.getSimpleName());
    }
    @Override public void onSectionChanged(int i, String name) {}
    @Override public void onContentDismissed(ContentResultData contentData) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        // Loaded before anything else because onContentSelected reads it on taps that hit the
        // notes or video branches.
        prefs = PreferenceStore.getInstance(this);
        if (SessionManager.getInstance().getCurrentBatch() != null) {
            batchId = SessionManager.getInstance().getCurrentBatch().getId();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        ((TextView) findViewById(R.id.txvHeader)).setText("Content List");
        ((TextView) findViewById(R.id.txvSubHeader)).setVisibility(View.GONE);

        // Both flags come from boolean resources and feed the notes and video routing in
        // onContentSelected.
        notesRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);

        contentList = getIntent().getParcelableArrayListExtra("content_data");
        // The caller must supply "module_data", since getName is called on it directly. Its name
        // replaces the "Content List" header, and concatenation with an empty string shows "null"
        // if the name is null.
        ModuleListResponseModel.ModuleModel moduleModel = getIntent().getParcelableExtra("module_data");
        ((TextView) findViewById(R.id.txvHeader)).setText("" + moduleModel.getName());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ContentAdapter contentAdapter;
        // The adapter is created with false as its second argument and told to report taps to this
        // activity, which is how item clicks reach onContentSelected.
        contentAdapter = new ContentAdapter(this, false);
        contentAdapter.setContentListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to the items do not resize the list view itself.
        recyclerView.setHasFixedSize(true);
        // Items are set before the adapter is attached to the list.
        contentAdapter.setItems(contentList);
        recyclerView.setAdapter(contentAdapter);
    }
}
