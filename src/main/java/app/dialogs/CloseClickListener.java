/*
 * Handles the helpline dialog's close button by forwarding the tap to the owner's close listener
 * and then dismissing the dialog; it does nothing if no listener was set.
 */
package app.dialogs;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HelplineDialog owner;

    CloseClickListener(HelplineDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.closeListener != null) {
            owner.closeListener.onClick(v);
            owner.getDialog().dismiss();
        }
    }
}
