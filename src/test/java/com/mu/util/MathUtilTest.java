/*
 * Checks half-up rounding to a given number of decimals, and expression evaluation, where a
 * malformed expression must raise IllegalArgumentException.
 */
package com.mu.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void roundsHalfUp() {
        assertEquals(2.35f, MathUtil.round(2.346f, 2), 0f);
        assertEquals(3f, MathUtil.round(2.5f, 0), 0f);
        // The float 1.005f lies slightly below 1.005, yet it must still round to 1.01.
        assertEquals(1.01f, MathUtil.round(1.005f, 2), 0f);
    }

    @Test
    public void evaluatesExpressions() {
        assertEquals(4.5f, MathUtil.eval("(1+2)*3/2"), 0f);
        // ^ means power here, not XOR: 1024 minus 1.
        assertEquals(1023f, MathUtil.eval("2^10 - 1"), 0f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void badExpressionFails() {
        MathUtil.eval("1+*");
    }
}
