/*
 * Callback for an action that carries no data, used here for training row taps.
 */
package app.listener;

public interface ActionListener {
    void onAction();
}
