/*
 * Plays the video URLs passed as "video_data" one at a time, starting at currentIndex; saved state
 * carries the index across recreation. playCurrentVideo plays the URL at that index or, when the
 * list is missing or used up, opens login and closes. The prepare, completion, error and close
 * listeners each receive this activity. The playback position is saved on state save and restored
 * by seeking.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import app.ui.BaseActivity;

import com.selvitra.R;

import java.util.ArrayList;

public class VideoPlayActivity extends BaseActivity {

    VideoView videoView;
    private MediaController mediaController;
    private ArrayList<String> videoUrls;
    /**
     * Reset to 0 whenever a video starts, and set from saved state only in onRestoreInstanceState.
     */
    int playbackPosition = 0;
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        videoView = findViewById(R.id.video_view);

        videoUrls = getIntent().getStringArrayListExtra("video_data");
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("CurrentIndex", 0);
        }

        findViewById(R.id.crossMV).setOnClickListener(new VideoPlayCloseClickListener(this));

        if (mediaController == null) {
            // create an object of media controller class
            mediaController = new MediaController(this);
        }
        mediaController.setAnchorView(videoView);
        showLoading();
        try {
            // A failure to start is only logged, so the listeners below are still attached.
            playCurrentVideo();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPlayPreparedListener(this));
        videoView.setOnCompletionListener(new VideoPlayCompletionListener(this));
        videoView.setOnErrorListener(new VideoPlayErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading indicator that onCreate showed, so it does not outlive this activity.
        hideLoading();
    }

    final void goToLogin() {
        Intent intent = new Intent(this, UnifiedLoginActivity.class);
        // CLEAR_TOP reuses a login screen already in the back stack and removes the screens above
        // it; finish also closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    final void playCurrentVideo() {
        // An index equal to or past the size counts as the end. With three URLs, index 3 leads to
        // login.
        if (videoUrls != null && videoUrls.size() > currentIndex) {
            playbackPosition = 0;
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(videoUrls.get(currentIndex)));
            videoView.start();
        } else {
            goToLogin();
        }
    }

    // When you change direction of phone, this method will be called.
    // It store the state of video (Current position)
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Store current position.
        savedInstanceState.putInt("Position", videoView.getCurrentPosition());
        savedInstanceState.putInt("CurrentIndex", currentIndex);
        videoView.pause();
    }


    // After rotating the phone. This method is called.
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Get saved position.
        playbackPosition = savedInstanceState.getInt("Position");
        // This runs after onCreate has already restarted the video at the saved index, so seeking
        // here resumes playback. A saved 42000 ms seeks to 42 seconds.
        videoView.seekTo(playbackPosition);
    }
}
