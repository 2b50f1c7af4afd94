/*
 * Handles push messages and token refreshes. A data message with non-empty "message" text either
 * plays the default notification sound and goes to handleContent, when BaseActivity counts at
 * least one open activity, or is posted as a system notification that opens SplashActivity with
 * the content id. The notification manager is fetched once and kept in a field. The builder and
 * pending intent fields are rebuilt for each message. A refreshed token is saved in
 * PreferenceStore under "registration_id".
 */
package com.selvitra.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;

import com.base.persistence.PreferenceStore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvitra.R;
import com.selvitra.ui.activity.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * FLAG_UPDATE_CURRENT makes a pending intent with the same request code take the newest
     * extras, and FLAG_IMMUTABLE stops anything else from filling in the intent.
     */
    final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    /**
     * The same id is used to create the channel and to tag each notification, so both places must
     * keep this value.
     */
    String channelId = "my_channel_01";


    PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    private com.base.persistence.PreferenceStore preferences;
    private String contentId;

    private static int getNotificationIcon() {
        return R.drawable.ic_launcher_notif;
    }

    /**
     * Gives both the notification id and the pending intent request code. For example "42" gives
     * 42. A null or non-numeric id such as "abc" makes parseInt throw NumberFormatException, which
     * gives 0.
     */
    private static int notificationId(String contentId) {
        try {
            return Integer.parseInt(contentId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        preferences = PreferenceStore.getInstance(this);
        String message = remoteMessage.getData().get("message");
        String content_type_id = remoteMessage.getData().get("content_type_id");
        contentId = remoteMessage.getData().get("content_id");
        // A push without message text is dropped completely: no sound, no notification.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        showNotification(message, content_type_id, contentId);

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        // Each refresh overwrites the stored token.
        preferenceStore.put("registration_id", s);

    }


    private void showNotification(String message, String contentTypeId, String contentId) {


        // Looked up on the first notification only, then reused by later messages.
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // A positive activity count means an app screen is showing, so only a sound is played and
        // no notification is shown.
        if (BaseActivity.activityCount > 0) {
            try {
                //to play default system ringtone
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                // Any exception from looking up or playing the ringtone is ignored, so
                // handleContent still runs.
                r.play();
            } catch (Exception e) {
            }
            handleContent(message, contentTypeId, contentId);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Notification channels exist from API 26. An existing channel keeps its settings,
                // so the importance and vibration set below take effect only when the channel is
                // not yet registered.
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);

                    // Configure the notification channel.
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                builder = new NotificationCompat.Builder(this);
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.putExtra("is_notification", true);
                intent.putExtra("content_id", contentId);
                // The request code matches the notification id. Pushes with different content ids
                // keep separate pending intents, and a repeat id updates the extras of the earlier
                // one.
                pendingIntent = PendingIntent.getActivity(this, notificationId(contentId), intent, flags);


                builder.setContentTitle(getString(R.string.app_name));//Required

                builder.setSmallIcon(getNotificationIcon());
                builder.setContentText(message);//Required
                builder.setWhen(System.currentTimeMillis());
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);

                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
                builder.setColor(ContextCompat.getColor(this, R.color.color_primary));
                builder.setChannelId(channelId);
                builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            } else {
                builder = new NotificationCompat.Builder(this);
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.putExtra("is_notification", true);
                intent.putExtra("content_id", contentId);
                pendingIntent = PendingIntent.getActivity(this, notificationId(contentId), intent, flags);

                builder.setContentTitle(getString(R.string.app_name));//Required
                builder.setSmallIcon(getNotificationIcon());
                builder.setContentText(message);//Required
                builder.setWhen(System.currentTimeMillis());
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setAutoCancel(true);
                builder.setChannelId(channelId);
                builder.setContentIntent(pendingIntent);
                builder.setColor(ContextCompat.getColor(this, R.color.color_primary));
                builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // Before API 26 the notification's own priority decides how prominently it shows.
                // From API 26 the channel importance set above does this instead.
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
            Notification notification = builder.build();


            // content_id becomes the notification id, so a later push with the same id replaces
            // the earlier notification. A missing or non-numeric id uses id 0.
            notificationManager.notify(notificationId(contentId), notification);
        }

    }

    private void handleContent(String message, String ContentTypeId, String Content_id) {
    }

}
