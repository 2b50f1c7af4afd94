/*
 * On each tap, rebuilds the dialog's stateList from its stateNames array and has the dialog show
 * it as a dropdown.
 */
package app.ui.fragments;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

class StateDropdownClickListener implements View.OnClickListener {
    final IntentCaptureDialogFragment dialog;

       StateDropdownClickListener(IntentCaptureDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
           public void onClick(View v) {
        dialog.stateList = new ArrayList<>(Arrays.asList(dialog.stateNames));
        dialog.showStates(dialog.stateList);
    }
}
