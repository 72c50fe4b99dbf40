package com.tormeren.exprparser;

/**
 * Thrown while parsing when an operator or function gets operands of types it does not take, such
 * as "1 && true".
 */
public class ExpressionTypeMismatchException extends Exception {
    public ExpressionTypeMismatchException() {
        super("Type mismatch in expression.");
    }
}
