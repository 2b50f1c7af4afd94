/*
 * Callback that receives the id of a selected item as a string.
 */
package app.listener;

public interface IdSelectListener {

    void onIdSelected(String id);
}
