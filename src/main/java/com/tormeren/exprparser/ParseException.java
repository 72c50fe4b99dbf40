package com.tormeren.exprparser;

/**
 * Thrown when an expression breaks the grammar. Its message names the token found and the tokens
 * the parser expected there.
 */
public class ParseException extends Exception {
    public Token currentToken;
    public int[][] expectedTokenSequences;
    public String[] tokenImage;

    public ParseException() {
        super("Parse error in expression.");
    }

    /** currentToken is the last token read correctly; the offending one follows it. */
    public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        super(message(currentToken, expectedTokenSequences, tokenImage));
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
    }

    private static String message(Token current, int[][] expected, String[] tokenImage) {
        Token found = current.next;
        StringBuffer s = new StringBuffer("Encountered ");
        s.append(found.kind == 0 ? tokenImage[0] : "\"" + found.image + "\"");
        s.append(" at line ").append(found.beginLine).append(", column ").append(found.beginColumn);
        s.append(".\nWas expecting one of:");
        for (int i = 0; i < expected.length; i++) {
            s.append("\n    ");
            for (int j = 0; j < expected[i].length; j++)
                s.append(tokenImage[expected[i][j]]).append(' ');
        }
        return s.toString();
    }
}
