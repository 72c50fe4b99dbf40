package com.tormeren.exprparser;

/**
 * One token of an expression: its kind (a number of Expression_ParserConstants.tokenImage), its
 * text and where it starts, chained to the token after it.
 */
public class Token {
    public int kind;
    public int beginLine, beginColumn;
    public String image;
    public Token next;
}
