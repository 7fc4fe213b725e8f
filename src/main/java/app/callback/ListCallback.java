/*
 * Generic callback that receives a whole loaded list of items.
 */
package app.callback;

import java.util.List;

public interface ListCallback<T> {
    void onListLoaded(List<T> items);
}
