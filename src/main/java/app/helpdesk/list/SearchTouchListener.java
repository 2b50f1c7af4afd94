/*
 * Shows the search field's cursor when it is touched. Returning false passes the event on to the
 * EditText, so focus and typing proceed as usual.
 */
package app.helpdesk.list;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final HelpDeskListFragment fragment;

    SearchTouchListener(HelpDeskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.searchEdit.setCursorVisible(true);
        return false;
    }
}
