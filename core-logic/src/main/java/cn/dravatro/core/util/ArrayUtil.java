/*
 * Helpers over collections that accept null: a null collection counts as empty, and a null list
 * gives an empty result.
 */
package cn.dravatro.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * Collection helpers.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Keeps the first element for each key, in the original order.
     */
    public static <T, K> List<T> removeDuplicatesByKey(List<T> list, Function<? super T, K> keyExtractor) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        Set<K> seen = new HashSet<>();
        for (T item : list) {
            // add returns false for a key seen before, so for keys a, b, a only the first two
            // items stay; null also counts as one key.
            if (seen.add(keyExtractor.apply(item))) {
                result.add(item);
            }
        }
        return result;
    }
}
