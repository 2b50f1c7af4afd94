/*
 * Plays one downloaded video and records how far it was watched. onCreate wires the VideoView to
 * PreparedListener, CompletionListener and ErrorListener, and these share state through
 * package-visible fields. Once the video is prepared, a PositionTicker chain on tickHandler stores
 * the position in seconds about once a second. The chain stops when playback ends or the screen
 * stops, and onStart restarts it. onDestroy hands the last watched and total seconds to
 * ProgressSaveTask. The menu can share the file through a FileProvider when the intent allows it.
 */
package com.selvitra.offline_library.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ui.BaseActivity;

import com.selvitra.R;
import com.selvitra.database.TEDatabase;

import java.io.File;

public class OfflineVideoActivity extends BaseActivity {

    /**
     * stopped is true between onStop and the next onStart; allowShare comes from the intent and
     * controls the share item.
     */
    private boolean stopped, allowShare;
    boolean finished;
    private String videoPath;
    VideoView videoView;
    private MediaController mediaController;
    TEDatabase database;
    String contentId;
    /**
     * position is in milliseconds, while durationSeconds and watchedSeconds are whole seconds; -1
     * means not yet known.
     */
    int position = 0, durationSeconds = -1, watchedSeconds = -1;
    /**
     * Built with no looper argument on the main thread, so ticks run there and may touch the
     * VideoView.
     */
    private final Handler tickHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_video);
        database = TEDatabase.getInstance(this);
        videoPath = getIntent().getStringExtra("video_path");
        String moduleName = getIntent().getStringExtra("module_name");
        allowShare = getIntent().getBooleanExtra("allow_share", Boolean.FALSE);
        contentId = getIntent().getStringExtra("content_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_trans));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        ((TextView) findViewById(R.id.txvHeader)).setText(moduleName);
        findViewById(R.id.txvSubHeader).setVisibility(View.GONE);

        videoView = findViewById(R.id.video_view);
        if (mediaController == null) {
            mediaController = new MediaController(OfflineVideoActivity.this);
        }
        mediaController.setAnchorView(videoView);
        // The indicator stays until PreparedListener or ErrorListener hides it.
        showLoading();
        try {
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(videoPath));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();
        // Each listener gets this activity so it can update the shared fields directly.
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));

    }

    /**
     * Each tick posts the next one 1000 ms later, so the chain continues until finished or stopped
     * is set.
     */
    final void scheduleProgressTick(){
       if(!finished && !stopped) {
           tickHandler.postDelayed(new PositionTicker(this), 1000);
       }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the resource flag off, returning false shows no options menu at all.
        if (!getResources().getBoolean(R.bool.offline_library_enabled)) {
            return false;
        } else {
            getMenuInflater().inflate(R.menu.offline_library_menu, menu);
            MenuItem saveOffline = menu.findItem(R.id.save_offline);
            saveOffline.setTitle("Saved to Offline");
            saveOffline.setIcon(R.drawable.ic_saved_library);
            MenuItem share = menu.findItem(R.id.share);
            // The share item stays hidden unless the intent's allow_share extra was true.
            share.setVisible(allowShare);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Saves only when both values are above zero. For example, 45 s watched of a 120 s video
        // saves "45|120", while a clip shorter than one second has duration 0 and saves nothing.
        if (durationSeconds > 0 && watchedSeconds > 0) {
            String progress = watchedSeconds + "|" + durationSeconds;
            new ProgressSaveTask(this, progress).execute();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_offline) {
            showSnackbarMessage("Content is already saved to offline");
            return true;
        } else if (item.getItemId() == R.id.share) {
            // The file is found again by name in the videos folder, so only a file of that name
            // there is shared; if it is missing, the tap does nothing.
            File contentDir = new File(Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + ".videos");
            File videoFile = new File(contentDir, videoPath.substring(videoPath.lastIndexOf('/') + 1, videoPath.length()));
            if (videoFile.exists()) {
                // The authority is the package name plus ".provider" and must match the app's
                // declared FileProvider.
                Uri uri = FileProvider.getUriForFile(OfflineVideoActivity.this,
                        getApplicationContext()
                                .getPackageName() + ".provider",
                        videoFile);
                ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(OfflineVideoActivity.this);
                builder.setStream(uri);
                builder.setType("text/html");
                Intent intent = builder.getIntent()
                        .setAction(Intent.ACTION_SEND)
                        .setDataAndType(uri, "video/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The restored position is also what PreparedListener seeks to, and because it is non-zero
        // the video then stays paused there.
        position = savedInstanceState.getInt("Position");
        videoView.seekTo(position);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the current position in milliseconds under the key read back on restore.
        savedInstanceState.putInt("Position", videoView.getCurrentPosition());
        videoView.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a real stop restarts the chain, so the first onStart doesn't add a second chain
        // beside the one PreparedListener starts.
        if (stopped) {
            stopped = false;
            scheduleProgressTick();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This ends the tick chain. onStart sets it back to false and restarts the chain.
        stopped = true;
        // Passing null removes every pending tick on this handler.
        tickHandler.removeCallbacksAndMessages(null);
    }
}
