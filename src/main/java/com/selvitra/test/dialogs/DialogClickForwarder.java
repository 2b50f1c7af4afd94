/*
 * Adapts a dialog button callback to a View.OnClickListener and passes null as the view, so the
 * wrapped listener must not rely on its argument.
 */
package com.selvitra.test.dialogs;

import android.content.DialogInterface;
import android.view.View;

final class DialogClickForwarder implements DialogInterface.OnClickListener {
    final View.OnClickListener listener;

    DialogClickForwarder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(null);
        }
    }
}
