/*
 * Dialog-sized alarm screen for a live class. It shows the class passed as the live_class_data
 * extra, plays the default alarm sound and vibrates once for two seconds. Either button stops the
 * sound and vibration. Dismiss closes the screen, Launch App opens the splash screen, and
 * onDestroy releases the player.
 */
package com.selvitra.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selvitra.R;
import com.selvitra.model.LiveClassResponseModel;

public class LiveClassAlarmActivity extends Activity implements View.OnClickListener {
    private LiveClassResponseModel.LiveClassResultData liveClassData;
    private MediaPlayer alarmPlayer;
    private Vibrator vibrator;

    private void startAlarm() {
        // Falls back from the alarm tone to the notification tone, then to the ringtone, when a
        // default is not set.
        Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (alarmUri == null) {
            alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (alarmUri == null) {
                alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
        }
        alarmPlayer = MediaPlayer.create(getApplicationContext(), alarmUri);
        // MediaPlayer.create returns null when the URI cannot be played, so the start is guarded.
        if (alarmPlayer != null) {
            alarmPlayer.start();
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE) ;
        // A single 2000 ms vibration; it is not repeated.
        vibrator.vibrate(2000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvDismiss:
                finish();
                break;
            case R.id.txvLaunchApp:
                startActivity(new Intent(this, SplashActivity.class));
                break;
        }
        // Runs after either button. Sound is stopped even for Launch App, which does not finish
        // this screen.
        if (alarmPlayer != null) {
            alarmPlayer.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_live_class_alarm);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The width is 80 percent of the screen, e.g. 864 px on a 1080 px wide display, and the
        // height wraps the content.
        getWindow().setLayout((int) (0.8 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);

        //region bind view

        findViewById(R.id.txvDismiss).setOnClickListener(this);
        findViewById(R.id.txvLaunchApp).setOnClickListener(this);
        //endregion

        liveClassData = getIntent().getParcelableExtra("live_class_data");
        ((TextView) findViewById(R.id.title)).setText(liveClassData.getTitle());
        ((TextView) findViewById(R.id.txvBatchName)).setText(liveClassData.getModule_name());
        ((TextView) findViewById(R.id.published_by)).setText(liveClassData.getPublished_by_label() + ": " + liveClassData.getPublished_by_value());

        startAlarm();
    }

    @Override
    protected void onDestroy() {
        if (alarmPlayer != null) {
            // Release frees the native player, and nulling the field makes later checks skip it.
            alarmPlayer.release();
            alarmPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();
    }
}
