/*
 * Treats a null collection and an empty one alike, as empty.
 */
package app.util;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isNullOrEmpty(Collection collection) {
        return (collection == null || collection.isEmpty()) ? true : false;
    }
}
