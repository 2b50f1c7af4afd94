/*
 * Generic callback that delivers one value of type T to its implementer.
 */
package app.callback;

public interface ValueCallback<T> {
    void deliver(T val);
}
