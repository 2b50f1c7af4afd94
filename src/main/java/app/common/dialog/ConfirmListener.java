package app.common.dialog;

/**
 * The answer to a two-button dialog: confirm or cancel.
 */
public interface ConfirmListener {

    void onConfirm();

    void onCancel();
}
