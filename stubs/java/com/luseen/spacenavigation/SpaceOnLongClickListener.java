/* Stand-in for SpaceNavigationView 1.6.x, the app's customised shape (not served by any registry): long-press callbacks of the bottom bar. */
package com.luseen.spacenavigation;

public interface SpaceOnLongClickListener {

    void onCentreButtonLongClick();

    void onItemLongClick(int itemIndex, String itemName);
}
