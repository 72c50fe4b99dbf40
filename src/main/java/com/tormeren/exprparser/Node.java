package com.tormeren.exprparser;

/**
 * A node of the expression tree as JJTExpression_ParserState builds it.
 */
public interface Node {
    void jjtSetParent(Node parent);

    /** Puts child at position i, growing the list as needed. */
    void jjtAddChild(Node child, int i);
}
