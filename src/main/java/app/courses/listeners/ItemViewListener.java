/*
 * Callback reporting an action on an item view with its position.
 */
package app.courses.listeners;

import android.view.View;

public interface ItemViewListener {
    void onItemAction(View view, int position);
}
