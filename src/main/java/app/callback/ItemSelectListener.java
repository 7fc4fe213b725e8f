/*
 * Generic callback that is handed one selected item of type T.
 */
package app.callback;

public interface ItemSelectListener<T> {
    void onItemSelect(T item);
}
