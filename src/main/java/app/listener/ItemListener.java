/*
 * Generic callback that receives the clicked item of type T.
 */
package app.listener;

public interface ItemListener<T> {

    void onItemClick(T item);
}
