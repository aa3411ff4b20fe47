/*
 * Null-tolerant predicates; each negative form is the plain negation of its pair, and isNotNull
 * and nonNull are the same test.
 */
package com.cylelin.android.gpstracker.utils;

import java.util.Collection;

/**
 * Null-safe checks on lists, strings and objects.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * A bare null literal matches both isEmpty overloads and does not compile; pass a typed
     * variable instead.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Unlike isEmpty, text of spaces only, such as "  ", counts as blank.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean nonNull(Object object) {
        return object != null;
    }
}
