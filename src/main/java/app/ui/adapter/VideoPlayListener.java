/*
 * Starts VideoPlayActivity from the tutorial adapter's context and passes the video list under the
 * extra "video_data". FLAG_ACTIVITY_CLEAR_TOP brings forward an existing instance in the task and
 * closes the activities above it.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selvitra.ui.activity.VideoPlayActivity;

import java.util.ArrayList;

class VideoPlayListener implements View.OnClickListener {

    final ArrayList videoList;
    final TutorialPagerAdapter adapter;

    VideoPlayListener(TutorialPagerAdapter adapter, ArrayList videoList) {
        this.adapter = adapter;
        this.videoList = videoList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
        intent.putExtra("video_data", videoList);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }
}
