package app.util;

import android.util.Log;

/**
 * Writes caught exceptions to the log.
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
