/*
 * Shows the downloaded items of one library section and lets the user open or delete them. The
 * intent picks the section: parent 2 lists a training's items by training id, and any other parent
 * is used as a type id. The activity is its own adapter callback. onSuccess opens videos in
 * OfflineVideoActivity. For notes, onSuccess first loads their pages through NotesLoadTask, which
 * then calls openNotesViewer. onFailure requests write permission and hands deletion to
 * DeleteContentCallback, which calls loadContent again afterwards.
 */
package com.selvitra.offline_library.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;
import app.ui.BaseActivity;
import app.util.PermissionHelper;
import app.library.adapter.LibraryContentAdapter;

import com.selvitra.R;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.database.TEDatabase;
import com.selvitra.database.entity.ContentRecord;
import com.selvitra.database.entity.NoteRecord;
import com.selvitra.database.mapper.ContentEntityMapper;
import com.selvitra.beldadex.models.ContentListModel;

import java.io.File;
import java.util.List;

public class LibraryContentListActivity extends BaseActivity implements ResultCallback<ContentRecord> {

    private TextView subHeader, emptyView;
    private RecyclerView recyclerView;
    private LibraryContentAdapter adapter;
    /**
     * Read once in onCreate; 2 selects training content, and any other value goes to the DAO as a
     * content type id.
     */
    private int contentParent;
    /**
     * Package-visible so the helper tasks and the delete callback can reach the DAOs.
     */
    TEDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraray_content_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_color));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        TextView txvHeader = findViewById(R.id.txvHeader);
        txvHeader.setText(getIntent().getStringExtra("library_display_name"));
        txvHeader.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Yields the int extra unchanged, with 2 when the intent has no such extra.
        contentParent = Integer.parseInt(getIntent().getIntExtra("library_content_parent", 2) + "");
        subHeader = findViewById(R.id.txvSubHeader);
        subHeader.setVisibility(contentParent == 2 ? View.VISIBLE : View.GONE);
        emptyView = findViewById(R.id.txvEmptyView);
        recyclerView = findViewById(R.id.recyclerView);

        database = TEDatabase.getInstance(this);

        // Runs before the adapter is built, which works because the task's onPostExecute is posted
        // to the main thread and so runs only after onCreate returns.
        loadContent();

        adapter = new LibraryContentAdapter(this, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Also called after a deletion, so the list is rebuilt from the database each time.
     */
    final void loadContent() {
        // content parent 2 is a training, whose contents are loaded by training id
        if (contentParent == 2) {
            subHeader.setText("Training");
            // getStringExtra gives null when the extra is absent, and that value reaches the
            // training query as is.
            String phase = getIntent().getStringExtra("library_training_id");
            new ContentListLoadTask().execute(contentParent, phase);
        } else {
            new ContentListLoadTask().execute(contentParent);
        }
    }

    @Override
    public void onFailure(ContentRecord content) {
        // Starts deletion of the tapped item: write permission is requested, and
        // DeleteContentCallback acts on the answer.
        PermissionHelper.getInstance(this)
                .setCallback(new DeleteContentCallback(this, content))
                .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Files sit under external storage in com.selvitra/.notes for type "1" and
     * com.selvitra/.videos for every other type. Types "2", "3" and "16" open the player, "1"
     * loads notes first, and any other type does nothing.
     */
    @Override
    public void onSuccess(ContentRecord item) {
        // open content
        File contentDir = new File(Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + (
                item.getContentTypeId().equals("1") ? ".notes"
                        : ".videos"));
        // Only the file name of the stored path is kept, e.g. "a/b/clip.mp4" becomes clip.mp4
        // inside the chosen folder.
        File contentFile = new File(contentDir, item.getContentPath().substring(item.getContentPath().lastIndexOf('/') + 1, item.getContentPath().length()));
        if (item.getContentTypeId().equals("2") || item.getContentTypeId().equals("3") || item.getContentTypeId().equals("16")) {
            Intent intent = new Intent(LibraryContentListActivity.this, OfflineVideoActivity.class);
            intent.putExtra("content_id", item.getId());
            intent.putExtra("module_name", item.getDownloadName());
            intent.putExtra("video_path", contentFile.getAbsolutePath());
            // Sharing is allowed only when the stored flag is exactly 1.
            intent.putExtra("allow_share", item.getAllowShare() == 1);

            startActivity(intent);
        } else if (item.getContentTypeId().equals("1")) {
            // Notes need their page records before the viewer opens, so they are read in the
            // background and NotesLoadTask then calls openNotesViewer.
            new NotesLoadTask(this, item, contentDir).execute(item.getId());
        }
    }

    /**
     * Packs the item into a ContentListModel and its pages into note data built with the notes
     * folder, then opens the pager in mode 1.
     */
    void openNotesViewer(ContentRecord content, List<NoteRecord> notes, File notesDir) {
        ContentListModel model = new ContentListModel();
        model.setTitle(content.getTitle());
        model.setModuleName(content.getDownloadName());
        model.setContentParent(content.getContentType());
        model.setModuleId(content.getLocalPath());
        model.setId(content.getId());
        Intent intent = new Intent(this, NotesPagerActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("notes_data", ContentEntityMapper.toNoteDataModel(content, notes, notesDir));
        intent.putExtra("content_data", model);
        startActivity(intent);
    }

    /**
     * Queries the DAO off the main thread and, back on it, shows either the filled list or the
     * empty view.
     */
    private class ContentListLoadTask extends AsyncTask<Object, Void, List<ContentRecord>> {

        @Override
        protected void onPostExecute(List<ContentRecord> contentRecords) {
            super.onPostExecute(contentRecords);
            // A null or empty result shows the empty view and leaves the adapter's previous items
            // in place.
            if (contentRecords != null && contentRecords.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setItems(contentRecords);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected List<ContentRecord> doInBackground(Object... objects) {
            //objects[0] = content parent
            //objects[1] = training id (for content parent = training)
            int content_parent = (int) (objects[0]);
            List<ContentRecord> result;
            // Training content is looked up by the training id string passed second to execute.
            if (content_parent == 2) {
                result = database.contentDao().getContentByTrainingId((String) (objects[1]));
            } else {
                result = database.contentDao().getContentByTypeId(content_parent);
            }
            return result;
        }
    }
}
