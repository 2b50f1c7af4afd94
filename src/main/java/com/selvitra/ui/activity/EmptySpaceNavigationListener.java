/*
 * Long-click listener for the space navigation bar; both the centre button and item long clicks do
 * nothing.
 */
package com.selvitra.ui.activity;

class EmptySpaceNavigationListener implements com.luseen.spacenavigation.SpaceOnLongClickListener
{
final EditProfileActivity activity;

    EmptySpaceNavigationListener(EditProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCentreButtonLongClick()
    {
    }

    @Override
    public void onItemLongClick(int i, String s)
    {
    }
}
