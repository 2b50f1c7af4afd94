/*
 * Click handler for the suggested-course share icon that takes taps and does nothing with them.
 */
package app.ui.adapter;

import android.view.View;

class SuggestedPagerNoOpListener implements View.OnClickListener {
    final TrainingPagerAdapter adapter;

    SuggestedPagerNoOpListener(TrainingPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // no action
    }
}
