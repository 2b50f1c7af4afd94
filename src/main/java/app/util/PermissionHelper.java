package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.util.AbsPermissionHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions and reports the answer to the callback set last. One instance
 * serves the whole process: the activity's onRequestPermissionsResult hands the answer back
 * through getInstance, which must find the callback set before the request.
 */
public class PermissionHelper extends AbsPermissionHelper {

    /**
     * The request code of every request made here; other codes reaching
     * onRequestPermissionsResult are left alone.
     */
    private static final int REQUEST_CODE = 4101;
    private static PermissionHelper instance;

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private PermissionCallback callback;
    private AbsPermissionHelper.PermissionCallback detailedCallback;
    private final Set<String> rationaleGiven = new HashSet<>();

    /**
     * One yes/no for a whole request: granted is true only when every permission asked for is
     * granted.
     */
    public interface PermissionCallback {
        void onPermissionResult(boolean granted, int requestCode);
    }

    private PermissionHelper() {
    }

    /**
     * Returns the single helper, now bound to the given activity. The callback set earlier stays.
     */
    public static PermissionHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        instance.activityRef = new WeakReference<>(activity);
        return instance;
    }

    /**
     * Replaces the callback of either kind set before.
     */
    public PermissionHelper setCallback(PermissionCallback callback) {
        this.callback = callback;
        this.detailedCallback = null;
        return this;
    }

    public PermissionHelper setCallback(AbsPermissionHelper.PermissionCallback callback) {
        this.detailedCallback = callback;
        this.callback = null;
        return this;
    }

    /**
     * Permissions already granted are answered at once. Otherwise the system is asked for the
     * missing ones, and the answer comes through onRequestPermissionsResult. A detailed callback
     * is first given the rationale of a permission the user turned down before.
     */
    public void requestPermission(String... permissions) {
        Activity activity = activityRef.get();
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onPermissionResult(true, REQUEST_CODE);
            }
            if (detailedCallback != null) {
                for (String permission : permissions) {
                    detailedCallback.onPermissionGranted(permission);
                }
            }
            return;
        }
        if (detailedCallback != null) {
            for (String permission : missing) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                        && rationaleGiven.add(permission)) {
                    detailedCallback.onPermissionRationale(permission);
                    return;
                }
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Forwarded from the activity. An empty answer (the request was cancelled) counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (callback != null) {
            callback.onPermissionResult(granted, requestCode);
        }
        if (detailedCallback != null && permissions != null && grantResults != null) {
            Activity activity = activityRef.get();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    detailedCallback.onPermissionGranted(permissions[i]);
                } else {
                    boolean shouldAsk = activity != null
                            && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    detailedCallback.onPermissionDenied(permissions[i], shouldAsk);
                }
            }
        }
    }

    /**
     * Opens this app's page in the system settings, where a permission can be granted by hand.
     */
    public void openAppDetailsActivity() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
