/*
 * Holds one node of the tree that JJTExpression_ParserState assembles, and evaluates it
 * recursively. eval picks a case by id, evaluates the children first through child, and returns an
 * Integer, Double or Boolean. The type set through setType decides only whether arithmetic,
 * negation and abs give integer or double results. Comparisons, functions and literals ignore it.
 * Children are cast to SimpleNode, so every node in the tree must be one.
 */
package com.tormeren.exprparser;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A node of a parsed expression: its id (see Expression_ParserTreeConstants), its result type (3
 * integer, 6 double, 14 boolean), a literal's text, and its children. eval() computes its value:
 * an Integer, a Double or a Boolean by its type.
 */
public class SimpleNode implements Node, Expression_ParserTreeConstants {
    protected Node parent;
    /**
     * Indexed by child position; slots not yet filled stay null.
     */
    protected Node[] children;
    protected int id;
    /**
     * 3 selects integer results; any other value makes the arithmetic cases work in double.
     */
    private byte _type;
    private String _value;

    public SimpleNode(int id) {
        this.id = id;
    }

    public void jjtSetParent(Node parent) {
        this.parent = parent;
    }

    public void jjtAddChild(Node child, int i) {
        // The parser state adds the last child first, so the first call usually gives the array
        // its final size. With two children it adds index 1, creating an array of 2, then fills
        // index 0.
        if (children == null)
            children = new Node[i + 1];
        else if (i >= children.length) {
            Node[] c = new Node[i + 1];
            System.arraycopy(children, 0, c, 0, children.length);
            children = c;
        }
        children[i] = child;
    }

    public int jjtGetNumChildren() {
        // Counts array slots, which is the highest child index plus one.
        return children == null ? 0 : children.length;
    }

    public void setType(byte type) {
        _type = type;
    }

    /** The literal's text, for the literal nodes. */
    public void value(String value) {
        _value = value;
    }

    public String toString() {
        // The node name, followed by the literal text when there is one, as in "IntegerLiteral
        // 42".
        return _value == null ? jjtNodeName[id] : jjtNodeName[id] + " " + _value;
    }

    /** Prints this node on a line after prefix, then its children one step further in. */
    public void dump(String prefix) {
        System.out.println(prefix + toString());
        for (int i = 0; i < jjtGetNumChildren(); i++)
            ((SimpleNode) children[i]).dump(prefix + " ");
    }

    private Object child(int i) {
        return ((SimpleNode) children[i]).eval();
    }

    private double num(int i) {
        return ((Number) child(i)).doubleValue();
    }

    private boolean bool(int i) {
        return ((Boolean) child(i)).booleanValue();
    }

    /** A computed number as the node's type asks: Integer for type 3, else Double. */
    private Object number(double d) {
        // The int cast truncates toward zero, so -2.7 becomes -2.
        return _type == 3 ? (Object) Integer.valueOf((int) d) : (Object) Double.valueOf(d);
    }

    /** Rounds a to the given number of decimals, in the given direction. */
    private static double scale(double a, double decimals, RoundingMode mode) {
        // Going through Double.toString makes BigDecimal use the shortest decimal text of a
        // instead of its exact binary value. So ceil(2.341, 1) gives 2.4 and floor(-2.341, 1)
        // gives -2.4. The count of decimals is truncated to an int.
        return new BigDecimal(Double.toString(a)).setScale((int) decimals, mode).doubleValue();
    }

    public Object eval() {
        switch (id) {
        // Root passes on the value of its single child.
        case 0: return child(0);
        case 2: return Boolean.valueOf(bool(0) || bool(1));
        case 3: return Boolean.valueOf(bool(0) && bool(1));
        case 4: return Boolean.valueOf(equal());
        case 5: return Boolean.valueOf(!equal());
        case 6: return Boolean.valueOf(num(0) < num(1));
        case 7: return Boolean.valueOf(num(0) <= num(1));
        case 8: return Boolean.valueOf(num(0) > num(1));
        case 9: return Boolean.valueOf(num(0) >= num(1));
        case 10: case 11: case 12: case 13: case 14:
            // With integer type the children are combined with int arithmetic; otherwise with
            // doubles.
            return _type == 3 ? integerArithmetic() : doubleArithmetic();
        case 15: return number(-num(0));
        case 16: return Boolean.valueOf(!bool(0));
        case 17: return Double.valueOf(Math.log10(num(0)));
        case 18: return Double.valueOf(Math.log(num(0)));
        case 19: return Double.valueOf(Math.exp(num(0)));
        case 20: return Double.valueOf(jjtGetNumChildren() > 1
                ? scale(num(0), num(1), RoundingMode.CEILING) : Math.ceil(num(0)));
        case 21: return Double.valueOf(jjtGetNumChildren() > 1
                ? scale(num(0), num(1), RoundingMode.FLOOR) : Math.floor(num(0)));
        case 22: return Double.valueOf(Math.sqrt(num(0)));
        case 23: return Double.valueOf(Math.pow(10, num(0)));
        case 24: return Double.valueOf(Math.pow(num(0), num(1)));
        // rand uses no children and gives a new value on each eval.
        case 25: return Double.valueOf(Math.random());
        case 26: return number(Math.abs(num(0)));
        // Math.round returns a long, boxed here as a Double: 2.5 gives 3.0 and -2.5 gives -2.0.
        case 27: return Double.valueOf(Math.round(num(0)));
        case 28: return Double.valueOf(Math.sin(num(0)));
        case 29: return Double.valueOf(Math.cos(num(0)));
        case 30: return Double.valueOf(Math.tan(num(0)));
        case 31: return Double.valueOf(Math.atan2(num(0), num(1)));
        case 32: return Double.valueOf(Math.asin(num(0)));
        case 33: return Double.valueOf(Math.acos(num(0)));
        case 34: return Double.valueOf(Math.atan(num(0)));
        // Literals parse their stored text on every eval.
        case 35: return Integer.valueOf(_value);
        case 36: return Double.valueOf(_value);
        case 37: return Boolean.valueOf(_value);
        default: throw new IllegalStateException("Cannot evaluate node " + toString());
        }
    }

    /** == and != compare booleans with each other, anything else as doubles. */
    private boolean equal() {
        Object a = child(0);
        Object b = child(1);
        // A Boolean is never equal to a number, because equals also compares types. Two numbers
        // compare as doubles, so 1 == 1.0 holds.
        if (a instanceof Boolean || b instanceof Boolean)
            return a.equals(b);
        return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    }

    private Object integerArithmetic() {
        // intValue truncates the children, so 7.9 counts as 7. Then 7 / 2 gives 3, and a zero
        // divisor throws ArithmeticException.
        int a = ((Number) child(0)).intValue();
        int b = ((Number) child(1)).intValue();
        switch (id) {
        case 10: return Integer.valueOf(a + b);
        case 11: return Integer.valueOf(a - b);
        case 12: return Integer.valueOf(a * b);
        case 13: return Integer.valueOf(a / b);
        // The remainder keeps the sign of a, so -7 % 2 gives -1.
        default: return Integer.valueOf(a % b);
        }
    }

    private Object doubleArithmetic() {
        double a = num(0);
        double b = num(1);
        switch (id) {
        case 10: return Double.valueOf(a + b);
        case 11: return Double.valueOf(a - b);
        case 12: return Double.valueOf(a * b);
        // Dividing by zero here gives Infinity or NaN instead of throwing.
        case 13: return Double.valueOf(a / b);
        default: return Double.valueOf(a % b);
        }
    }
}
