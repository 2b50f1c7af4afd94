package app.base.util;

import androidx.annotation.NonNull;

/**
 * Base of the runtime permission helper (app.util.PermissionHelper). It names the detailed
 * callback, which hears about each permission on its own instead of one yes/no for the request.
 */
public abstract class AbsPermissionHelper {

    public interface PermissionCallback {

        void onPermissionGranted(@NonNull String permissionName);

        /**
         * shouldAsk is true while the system still lets the app ask again; false once the user
         * chose not to be asked, when only the app settings screen can grant it.
         */
        void onPermissionDenied(@NonNull String permissionName, boolean shouldAsk);

        /**
         * The user turned the permission down before: the reason should be shown before asking
         * again. Given once per permission; the next request goes to the system.
         */
        void onPermissionRationale(@NonNull String permissionName);
    }
}
