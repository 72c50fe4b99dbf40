package com.tormeren.exprparser;

import java.util.Vector;

/**
 * The stack on which Expression_Parser builds its tree. Each open node scope remembers the stack
 * height (its mark); closing a node pops its children, either a fixed number or all nodes pushed
 * since its mark, and pushes the node.
 */
public class JJTExpression_ParserState {
    private Vector _nodes = new Vector();
    private Vector _marks = new Vector();
    private int _mark;

    public void reset() {
        _nodes.removeAllElements();
        _marks.removeAllElements();
        _mark = 0;
    }

    public Node popNode() {
        if (_nodes.size() - 1 < _mark)
            _mark = ((Integer) _marks.remove(_marks.size() - 1)).intValue();
        return (Node) _nodes.remove(_nodes.size() - 1);
    }

    public void clearNodeScope(Node n) {
        while (_nodes.size() > _mark)
            popNode();
        _mark = ((Integer) _marks.remove(_marks.size() - 1)).intValue();
    }

    public void openNodeScope(Node n) {
        _marks.addElement(Integer.valueOf(_mark));
        _mark = _nodes.size();
    }

    /** Closes n with the num nodes on top of the stack as its children. */
    public void closeNodeScope(Node n, int num) {
        _mark = ((Integer) _marks.remove(_marks.size() - 1)).intValue();
        while (num-- > 0) {
            Node c = popNode();
            c.jjtSetParent(n);
            n.jjtAddChild(c, num);
        }
        _nodes.addElement(n);
    }

    /** With condition true, closes n with every node pushed since it was opened as children. */
    public void closeNodeScope(Node n, boolean condition) {
        if (condition)
            closeNodeScope(n, _nodes.size() - _mark);
        else
            _mark = ((Integer) _marks.remove(_marks.size() - 1)).intValue();
    }
}
