/*
 * Turns the text in a SimpleCharStream into Tokens, one per call, using peek to look ahead without
 * consuming and take to consume and advance the line and column. Each call skips blanks, records
 * the start position, then reads a number, a word or an operator, chosen by the first character. A
 * token's kind is its position in tokenImage, so both tables below must stay aligned with it.
 * Unknown characters and words throw TokenMgrError.
 */
package com.tormeren.exprparser;

/**
 * Splits an expression into tokens of the kinds listed in Expression_ParserConstants, skipping
 * white space; the longest operator wins ("<=" over "<").
 */
public class Expression_ParserTokenManager implements Expression_ParserConstants {
    /** Words of the language, at the index of their kind less 13; "true" and "false" are kind 10. */
    private static final String[] WORDS = { "log", "ln", "ceil", "floor", "sqrt", "dexp", "exp",
            "pow", "rand", "abs", "round", "sin", "cos", "tan", "atan2", "asin", "acos", "atan" };

    /** Operators and their kinds, two-character ones first. */
    private static final String[] OPERATORS = { "||", "&&", "==", "!=", "<=", ">=", "(", ")", "-",
            "!", "<", ">", "+", "*", "/", "%", "," };
    /**
     * Parallel to OPERATORS: each kind is the index of the same text in tokenImage, so "<=" is 36.
     */
    private static final int[] OPERATOR_KINDS = { 31, 32, 33, 34, 36, 38, 5, 6, 11, 12, 35, 37,
            39, 40, 41, 42, 43 };

    private SimpleCharStream _input;

    public Expression_ParserTokenManager(SimpleCharStream stream) {
        _input = stream;
    }

    public void ReInit(SimpleCharStream stream) {
        _input = stream;
    }

    public Token getNextToken() {
        // Blanks are consumed before the start position is recorded, so a token's line and column
        // are those of its first character.
        while (_input.peek(0) != -1 && " \t\n\r".indexOf(_input.peek(0)) >= 0)
            _input.take(1);
        Token t = new Token();
        t.beginLine = _input.line;
        t.beginColumn = _input.column;
        int c = _input.peek(0);
        if (c == -1) {
            t.kind = EOF;
            t.image = "";
        } else if (Character.isDigit((char) c) || (c == '.' && isDigit(1))) {
            readNumber(t);
        } else if (Character.isLetter((char) c)) {
            int n = 0;
            // Digits count as part of a word, so "atan2" is read whole rather than as "atan"
            // followed by 2.
            while (_input.peek(n) != -1 && Character.isLetterOrDigit((char) _input.peek(n)))
                n++;
            t.image = _input.take(n);
            t.kind = t.image.equals("true") || t.image.equals("false") ? 10 : wordKind(t.image);
        } else {
            // The first match wins, and the two-character operators come first, so "<=" is never
            // split into "<" and "=".
            for (int i = 0; i < OPERATORS.length && t.image == null; i++) {
                if (startsWith(OPERATORS[i])) {
                    t.image = _input.take(OPERATORS[i].length());
                    t.kind = OPERATOR_KINDS[i];
                }
            }
            if (t.image == null)
                throw unknown(t, String.valueOf((char) c));
        }
        return t;
    }

    /** Digits, an optional point with digits and an optional exponent: kind 7, 8 or 9. */
    private void readNumber(Token t) {
        int n = digitsFrom(0);
        boolean point = _input.peek(n) == '.';
        if (point)
            n = digitsFrom(n + 1);
        boolean exponent = false;
        // An exponent needs a digit after the e and its optional sign. Otherwise the e is left for
        // the next token: "1e" reads 1, then the word "e", which is unknown and throws.
        if (_input.peek(n) == 'e' || _input.peek(n) == 'E') {
            int sign = (_input.peek(n + 1) == '+' || _input.peek(n + 1) == '-') ? 1 : 0;
            if (isDigit(n + 1 + sign)) {
                exponent = true;
                n = digitsFrom(n + 1 + sign);
            }
        }
        t.image = _input.take(n);
        // A point makes the kind 8 even when an exponent follows: "1.5e3" and "1." are kind 8,
        // "2e10" is kind 9, and "3" is kind 7.
        t.kind = point ? 8 : (exponent ? 9 : 7);
    }

    private int digitsFrom(int n) {
        while (isDigit(n))
            n++;
        return n;
    }

    private boolean isDigit(int offset) {
        int c = _input.peek(offset);
        // Past the end, peek gives -1, which fails this range check, so every digit scan stops at
        // the end of the input.
        return c >= '0' && c <= '9';
    }

    private boolean startsWith(String s) {
        for (int i = 0; i < s.length(); i++) {
            // Past the end, -1 never equals a character, so an operator cut short by the end of
            // the input does not match.
            if (_input.peek(i) != s.charAt(i))
                return false;
        }
        return true;
    }

    private int wordKind(String word) {
        // A word's kind is its index plus 13, so "sin" at index 11 gives kind 24.
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word))
                return 13 + i;
        }
        throw new TokenMgrError("Unknown word \"" + word + "\" in the expression.");
    }

    private TokenMgrError unknown(Token t, String text) {
        return new TokenMgrError("Lexical error at line " + t.beginLine + ", column "
                + t.beginColumn + ". Encountered: \"" + text + "\"");
    }
}
