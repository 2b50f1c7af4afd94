/*
 * Click listener whose onClick has no body; attached to the roots of suggested-course cards.
 */
package app.lms.rows;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SuggestedCourseAdapter owner;

    EmptyClickListener(SuggestedCourseAdapter this_) {
        owner = this_;
    }

    @Override
    public void onClick(View v) {

    }
}
