/*
 * Plays the carousel videos passed in the intent one at a time in a VideoView, then opens the
 * dashboard once the index runs past the end of the list. currentIndex picks the item to play and
 * is kept across recreation through the saved-state bundle. position holds the playback offset
 * that is restored afterwards. The prepared, completion, error and close-button listeners each
 * receive this activity itself.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import app.ui.BaseActivity;
import app.util.StringUtils;
import com.selvitra.R;
import com.selvitra.model.UserModel;

import java.util.ArrayList;

public class CarouseVideoContentActivity
  extends BaseActivity
{
  private ArrayList<UserModel.CarouseContentModel> carouselData;
  private MediaController mediaController;
  int position = 0;
  VideoView videoView;
  private String userLastLogin;
  int currentIndex = 0;

  /**
   * Passes true when a last-login string is present and non-empty, and false otherwise, so a null
   * and an empty extra are treated the same.
   */
  final void checkFirstLogin()
  {
    if ((userLastLogin != null) && (StringUtils.isNotEmpty(userLastLogin)))
    {
      openDashboard(Boolean.valueOf(true));
    } else
    {
      openDashboard(Boolean.valueOf(false));
    }
  }

  /**
   * finish() takes this activity off the back stack, so pressing Back on the dashboard does not
   * return to the carousel.
   */
  private void openDashboard(Boolean isFirstLogin)
  {
    Intent localIntent = new Intent(this, DashboardActivity.class);
    localIntent.putExtra("is_first_login", isFirstLogin);
    startActivity(localIntent);
    finish();
  }

  /**
   * Plays the item at currentIndex when it is in range. Otherwise it leaves for the dashboard:
   * with 3 items, index 3 or a null list both reach checkFirstLogin.
   */
  final void playCurrentVideo()
  {
    if ((carouselData != null) && (carouselData.size() > currentIndex))
    {
      // The offset resets for each new item, so a saved offset applies only to the video that was
      // playing when the state was saved.
      position = 0;
      videoView.setMediaController(mediaController);
      videoView.setVideoURI(Uri.parse((String)((UserModel.CarouseContentModel)carouselData.get(currentIndex)).getContent_path()));
      videoView.start();
    }
    else
    {
      checkFirstLogin();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_carouse_video_content);
    videoView = ((VideoView)findViewById(R.id.video_view));
    // May be null when the extra is absent; playCurrentVideo then goes straight to the dashboard.
    carouselData = getIntent().getParcelableArrayListExtra("carouse_data");
    if (savedInstanceState != null)
    {
      // Only the index is read here; the offset is restored in onRestoreInstanceState, which runs
      // after onCreate, once playback has started.
      currentIndex = savedInstanceState.getInt("CurrentIndex", 0);
    }
    userLastLogin = getIntent().getStringExtra("user_last_login");
    findViewById(R.id.crossMV).setOnClickListener(new CarouselVideoClickListener(this));
    if (mediaController == null)
      mediaController = new MediaController(this);
    mediaController.setAnchorView(videoView);
    // The loading indicator is shown before playback starts and is hidden only in onDestroy.
    showLoading();
    try
    {
      playCurrentVideo();
    }
    catch (Exception localException)
    {
      // Exceptions thrown while starting playback are logged and swallowed, so the listeners below
      // are still attached.
      Log.e("Error", localException.getMessage());
      localException.printStackTrace();
    }
    videoView.requestFocus();
    videoView.setOnPreparedListener(new VideoPreparedListener(this));
    videoView.setOnCompletionListener(new VideoCompletionListener(this));
    videoView.setOnErrorListener(new VideoErrorListener(this));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    hideLoading();
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    position = savedInstanceState.getInt("Position");
    videoView.seekTo(position);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The current offset and index are saved together, so recreation resumes the same video at the
    // same point.
    outState.putInt("Position", videoView.getCurrentPosition());
    outState.putInt("CurrentIndex", currentIndex);
    videoView.pause();
  }
}
