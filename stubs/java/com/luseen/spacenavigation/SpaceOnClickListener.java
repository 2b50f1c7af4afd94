/* Stand-in for SpaceNavigationView 1.6.x, the app's customised shape (not served by any registry): tap callbacks of the bottom bar. */
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {

    void onCentreButtonClick();

    /**
     * An item other than the selected one was chosen; tabType is the item's SpaceItem tab type.
     */
    void onItemClick(int itemIndex, String itemName, int tabType);

    /**
     * The already selected item was chosen again.
     */
    void onItemReselected(int itemIndex, String itemName);
}
