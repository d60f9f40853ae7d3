/*
 * Null-safe list emptiness check, delegating to CollectionUtils.isEmpty.
 */
package com.evtaza.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return CollectionUtils.isEmpty(list);
    }
}
