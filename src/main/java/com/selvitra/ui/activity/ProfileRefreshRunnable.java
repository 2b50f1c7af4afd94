/*
 * Runs handleSelectedImage again with the activity's imageFile, read at run time rather than when
 * the runnable was created.
 */
package com.selvitra.ui.activity;

class ProfileRefreshRunnable implements Runnable {
    final EditProfileActivity activity;

    ProfileRefreshRunnable(EditProfileActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.handleSelectedImage (activity.imageFile);
    }
}
