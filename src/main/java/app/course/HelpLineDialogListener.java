package app.course;

import android.view.View;

/**
 * Close listener of the helpline dialog. HelplineDialog dismisses itself only when a close
 * listener is set, after calling it; the fragment then shows its cards again as they were.
 */
class HelpLineDialogListener implements View.OnClickListener {
    final CommunicationsFragment owner;

    HelpLineDialogListener(CommunicationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing to restore: the call was not placed, so the fragment's state is unchanged.
    }
}
