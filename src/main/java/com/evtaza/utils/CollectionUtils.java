/*
 * Null-tolerant helpers for lists and collections: a null collection counts as empty, and lookups
 * on null or empty input give null or -1 instead of throwing.
 */
package com.evtaza.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class CollectionUtils {

    private static final Random RANDOM = new Random();

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static <T> T getFirst(List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    public static int indexOf(List<?> list, Object item) {
        return list == null ? -1 : list.indexOf(item);
    }

    /**
     * Appends the item unless the list already holds it.
     */
    public static <T> void addItem(List<T> list, T item) {
        if (list != null && !list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * One entry at random, or null for an empty list.
     */
    public static String pickOne(List<String> list) {
        // nextInt(size) gives an index from 0 to size-1, so a 3-entry list returns index 0, 1 or
        // 2; the empty check runs first because nextInt(0) throws.
        return isEmpty(list) ? null : list.get(RANDOM.nextInt(list.size()));
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<?> list, Class<T> type) {
        if (list == null) {
            return null;
        }
        // The array is sized to the list, so toArray fills it in place rather than allocating
        // another one.
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }
}
