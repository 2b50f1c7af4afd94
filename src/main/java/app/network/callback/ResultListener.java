/*
 * Single result callback, where requestCode tells the caller which request finished.
 */
package app.network.callback;

public interface ResultListener {

    void onResult(Object data, boolean isSucess, int requestCode);
}
