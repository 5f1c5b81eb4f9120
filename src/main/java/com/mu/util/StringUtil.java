/*
 * Null-tolerant blank check and removal of a single trailing suffix.
 */
package com.mu.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String trimRight(String s, String tail) {
        // Strips only one occurrence: trimRight("a.b.b", ".b") gives "a.b"; an empty tail leaves s
        // as it is.
        if (s.endsWith(tail)) return s.substring(0, s.length() - tail.length());
        return s;
    }
}
