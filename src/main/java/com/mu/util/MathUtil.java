/*
 * Rounds a Float half-up to a scale through BigDecimal, and evaluates an expression string through
 * MathEvaluator, returning its value as a float.
 */
package com.mu.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    public static Float round(Float f, int scale) {
        // Building from toString rounds the float's printed decimal form, e.g. 2.675f becomes 2.68
        // at scale 2.
        BigDecimal bd = new BigDecimal(f.toString());
        return bd.setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static Float eval(String s) {
        MathEvaluator m = new MathEvaluator(s);
        return m.getValue().floatValue();
    }
}
