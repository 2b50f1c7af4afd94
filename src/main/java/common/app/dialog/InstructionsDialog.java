package common.app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.common.dialog.ConfirmListener;

/**
 * Shows the rules of a timed test before it is taken. "Continue" closes the dialog and reports
 * onCancel, so the test goes on; "Exit" reports onConfirm, which leaves the test. The user has to
 * pick one: back and outside taps do not close it.
 */
public class InstructionsDialog {

    private static final String TITLE = "Instructions";
    private static final String MESSAGE = "The timer starts as soon as the test opens.\n\n"
            + "Use Next and Previous to move between questions, and flag a question to come back to it later.\n\n"
            + "Save submits your answers. When the time runs out, the answers given so far are submitted automatically.\n\n"
            + "Exit submits the answers given so far and closes the test.";

    private final AlertDialog dialog;
    private ConfirmListener listener;

    public InstructionsDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(TITLE)
                .setMessage(MESSAGE)
                .setCancelable(false)
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
