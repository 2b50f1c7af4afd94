/*
 * Generic pair of callbacks for one typed response, split into success and failure.
 */
package app.network.callback;

public interface ResultCallback<T> {
    void onSuccess(T response);
    void onFailure(T response);
}
