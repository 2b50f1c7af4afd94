/*
 * Permission callback that calls the owner's callHelpLine only when the permission was granted;
 * denials and the request code are ignored.
 */
package app.course;

import app.util.PermissionHelper;

class ReloadCallback implements PermissionHelper.PermissionCallback {
    final CommunicationsFragment owner;

    ReloadCallback(CommunicationsFragment y) {
        this.owner=y;
    }

    @Override
    public void onPermissionResult(boolean granted, int requestCode) {
        if (granted)
            owner.callHelpLine();
    }
}
