/* Stand-in for SpaceNavigationView 1.6.x, the app's customised shape (not served by any registry): one item of the bottom bar. */
package com.luseen.spacenavigation;

public class SpaceItem {

    private final String itemName;
    private final String iconUrl;
    private final int tabType;

    /**
     * tabType is the number handed back to SpaceOnClickListener.onItemClick.
     */
    public SpaceItem(String itemName, String iconUrl, int tabType) {
        this.itemName = itemName;
        this.iconUrl = iconUrl;
        this.tabType = tabType;
    }

    public String getItemName() {
        return itemName;
    }

    public int getTabType() {
        return tabType;
    }
}
