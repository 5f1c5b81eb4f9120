/*
 * Checks that getUniqueList keeps the first occurrence of each value, null included, in original
 * order: b, a, b, null, c, a, null becomes b, a, null, c.
 */
package com.mu.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ListUtilTest {

    @Test
    public void dropsRepeatsKeepingOrder() {
        ArrayList list = new ArrayList(Arrays.asList("b", "a", "b", null, "c", "a", null));
        assertEquals(Arrays.asList("b", "a", null, "c"), ListUtil.getUniqueList(list));
    }
}
