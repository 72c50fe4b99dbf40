package com.tormeren.exprparser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The characters of an expression, read whole from the stream, with the line and column of the
 * next one.
 */
public class SimpleCharStream {
    private String _text;
    private int _pos;
    int line, column;

    public SimpleCharStream(InputStream stream, int startline, int startcolumn) {
        ReInit(stream, startline, startcolumn);
    }

    public SimpleCharStream(Reader stream, int startline, int startcolumn) {
        ReInit(stream, startline, startcolumn);
    }

    public void ReInit(InputStream stream, int startline, int startcolumn) {
        ReInit(new InputStreamReader(stream), startline, startcolumn);
    }

    public void ReInit(Reader stream, int startline, int startcolumn) {
        StringBuffer text = new StringBuffer();
        try {
            for (int c = stream.read(); c != -1; c = stream.read())
                text.append((char) c);
        } catch (IOException e) {
            throw new TokenMgrError("Cannot read the expression: " + e.getMessage());
        }
        _text = text.toString();
        _pos = 0;
        line = startline;
        column = startcolumn;
    }

    /** The character offset places ahead, or -1 past the end. */
    int peek(int offset) {
        return _pos + offset < _text.length() ? _text.charAt(_pos + offset) : -1;
    }

    /** Consumes n characters and returns them. */
    String take(int n) {
        String s = _text.substring(_pos, _pos + n);
        for (int i = 0; i < n; i++) {
            if (s.charAt(i) == '\n') {
                line++;
                column = 1;
            } else
                column++;
        }
        _pos += n;
        return s;
    }
}
