/*
 * Holds one arithmetic expression string and evaluates it with exp4j each time getValue is called.
 */
package com.mu.util;

import net.objecthunter.exp4j.ExpressionBuilder;

public class MathEvaluator {

    private String expression;

    public MathEvaluator(String expression) {
        this.expression = expression;
    }

    /**
     * Parses anew on every call; a malformed expression makes exp4j throw instead of returning a
     * value.
     */
    public Double getValue() {
        return new ExpressionBuilder(expression).build().evaluate();
    }
}
