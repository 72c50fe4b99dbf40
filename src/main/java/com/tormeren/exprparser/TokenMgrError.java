package com.tormeren.exprparser;

/**
 * Thrown by the token manager on a character that starts no token of the expression language.
 */
public class TokenMgrError extends Error {
    public TokenMgrError(String message) {
        super(message);
    }
}
