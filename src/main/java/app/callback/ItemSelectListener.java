/*
 * Callback that reports a selected item's position together with its listing name.
 */
package app.callback;

public interface ItemSelectListener {
    void onItemSelected(int position, String listingName);
}
