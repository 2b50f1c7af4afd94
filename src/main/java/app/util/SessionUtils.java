package app.util;

import android.app.NotificationManager;
import android.content.Context;

import app.session.SessionManager;

import com.base.persistence.PreferenceStore;

/**
 * Ends the signed-in session on this device.
 */
public class SessionUtils {

    /**
     * Drops the in-memory session and every stored preference, and takes the user's push
     * notifications off the status bar. Safe to call when some of it is already cleared.
     */
    public static void clearSession(Context context) {
        SessionManager.clear();
        PreferenceStore.getInstance(context).clear();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
