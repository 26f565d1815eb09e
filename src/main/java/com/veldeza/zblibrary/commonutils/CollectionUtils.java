/*
 * Checks whether any Collection is empty, treating null as empty.
 */
package com.veldeza.zblibrary.commonutils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
