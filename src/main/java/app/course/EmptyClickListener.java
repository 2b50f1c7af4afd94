/*
 * A click listener whose onClick is empty, so clicks on its view trigger no action.
 */
package app.course;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final TrainingsFragment fragment;

    EmptyClickListener(TrainingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
