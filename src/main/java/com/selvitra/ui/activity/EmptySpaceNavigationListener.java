package com.selvitra.ui.activity;

/**
 * Both callbacks are empty, so every event routed here is ignored.
 */
class EmptySpaceNavigationListener implements com.luseen.spacenavigation.r
{
final EditProfileActivity activity;

    EmptySpaceNavigationListener(EditProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void a()
    {
    }

    @Override
    public void a(int i, String s)
    {
    }
}
