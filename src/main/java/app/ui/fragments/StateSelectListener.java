/*
 * Records the tapped row as the dialog's selectedState by indexing stateList, which
 * StateDropdownClickListener fills before the list appears.
 */
package app.ui.fragments;

import android.view.View;

    class StateSelectListener implements android.widget.AdapterView.OnItemClickListener {
        final IntentCaptureDialogFragment dialog;

           StateSelectListener(IntentCaptureDialogFragment dialog) {
            this.dialog = dialog;
        }

        @Override
               public void onItemClick(android.widget.AdapterView<?> parent,
                                View view, int position, long id) {
            dialog.selectedState = dialog.stateList.get(position);
        }
    }
