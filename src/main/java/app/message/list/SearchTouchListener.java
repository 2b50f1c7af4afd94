/*
 * Shows the search box's cursor on any touch.
 */
package app.message.list;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final MessageListFragment fragment;

    SearchTouchListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.searchEdit.setCursorVisible(true);
        // Returning false leaves the touch unconsumed, so the field still handles it.
        return false;
    }
}
