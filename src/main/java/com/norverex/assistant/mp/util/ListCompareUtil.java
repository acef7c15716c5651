package com.norverex.assistant.mp.util;

import java.util.List;

/**
 * List comparisons for deciding whether a refreshed list changed.
 */
public class ListCompareUtil {

    /**
     * Whether the list holds an element equal to child (by equals, so data classes compare by
     * their fields); false for a null list.
     */
    public static <T> boolean myListContainsChild(List<T> list, T child) {
        return list != null && list.contains(child);
    }
}
