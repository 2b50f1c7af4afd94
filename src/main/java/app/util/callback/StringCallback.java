/*
 * Callback that hands back one String result, named as a file path.
 */
package app.util.callback;

public interface StringCallback {
    void onResult(String filePath);
}
