/*
 * Parses expression text with Expression_Parser and evaluates the resulting tree. The tests cover
 * precedence and associativity, integer versus double results, the built-in functions, and boolean
 * logic with comparisons. They also cover the three kinds of failure: type mismatch, lexical error
 * and parse error. Results are compared as boxed objects where the type matters and as doubles
 * where only the value does.
 */
package com.tormeren.exprparser;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class Expression_ParserTest {

    static Object eval(String expr) throws Exception {
        // Each call builds a fresh parser over the bytes of expr; parseExpression returns the root
        // node and eval computes its value.
        return new Expression_Parser(new ByteArrayInputStream(expr.getBytes())).parseExpression().eval();
    }

    static double num(String expr) throws Exception {
        // Works for Integer and Double results alike.
        return ((Number) eval(expr)).doubleValue();
    }

    @Test
    public void arithmeticPrecedenceParenthesesAndUnaryMinus() throws Exception {
        assertEquals(7, eval("1 + 2 * 3"));
        assertEquals(9, eval("(1 + 2) * 3"));
        assertEquals(-5, eval("-2 - 3"));
        assertEquals(1, eval("10 % 3"));
        // Subtraction groups to the left: (10 - 6) - 3 = 1, where grouping to the right would give
        // 7.
        assertEquals(1, eval("10 - 6 - 3"));
        assertEquals(2.0, num("1e2 / 50"), 1e-12);
        assertEquals(-0.5, num("-.5"), 1e-12);
    }

    @Test
    public void integerAndDoubleResults() throws Exception {
        // Two integers divide as integers, so 7 / 2 = 3; one double operand makes the result 3.5.
        assertEquals(Integer.valueOf(3), eval("7 / 2"));
        assertEquals(Double.valueOf(3.5), eval("7.0 / 2"));
        assertEquals(Integer.valueOf(4), eval("abs(-4)"));
        assertEquals(Double.valueOf(4.5), eval("abs(-4.5)"));
    }

    @Test
    public void functions() throws Exception {
        assertEquals(2.0, num("log(100)"), 1e-12);
        assertEquals(1.0, num("ln(exp(1))"), 1e-12);
        assertEquals(3.0, num("sqrt(9)"), 1e-12);
        // dexp gives a power of ten: 10^3 = 1000.
        assertEquals(1000.0, num("dexp(3)"), 1e-9);
        assertEquals(8.0, num("pow(2, 3)"), 1e-12);
        assertEquals(3.0, num("round(2.5)"), 1e-12);
        assertEquals(2.0, num("ceil(1.5)"), 1e-12);
        assertEquals(1.0, num("floor(1.5)"), 1e-12);
        // The second argument counts decimals: 1.234 goes up to 1.24, and -1.234 goes down, toward
        // negative infinity, to -1.24.
        assertEquals(1.24, num("ceil(1.234, 2)"), 1e-12);
        assertEquals(-1.24, num("floor(-1.234, 2)"), 1e-12);
        assertEquals(1.0, num("sin(asin(1))"), 1e-12);
        assertEquals(-1.0, num("cos(acos(-1))"), 1e-12);
        assertEquals(1.0, num("tan(atan(1))"), 1e-12);
        assertEquals(Math.PI / 2, num("atan2(1, 0)"), 1e-12);
        double r = num("rand()");
        assertTrue(r >= 0 && r < 1);
    }

    @Test
    public void booleanLogicAndComparisons() throws Exception {
        assertEquals(Boolean.TRUE, eval("1 < 2 && 2.5 >= 2.5"));
        assertEquals(Boolean.TRUE, eval("1 > 2 || !(3 <= 2)"));
        assertEquals(Boolean.TRUE, eval("2 == 2.0"));
        assertEquals(Boolean.TRUE, eval("true != false"));
        assertEquals(Boolean.FALSE, eval("true == false"));
        // The left operand settles && and ||, so the 1 / 0 on the right must not change the
        // result.
        assertEquals(Boolean.FALSE, eval("false && 1 / 0 > 0"));
        assertEquals(Boolean.TRUE, eval("true || 1 / 0 > 0"));
    }

    @Test(expected = ExpressionTypeMismatchException.class)
    public void typeMismatch() throws Exception {
        eval("1 && true");
    }

    @Test(expected = TokenMgrError.class)
    public void unknownCharacter() throws Exception {
        eval("1 # 2");
    }

    @Test
    public void badSyntaxIsReportedAndDumpPrintsTheTree() throws Exception {
        try {
            eval("1 +");
            fail();
        } catch (ParseException e) {
            // The message names the token and where it was found.
            assertTrue(e.getMessage().startsWith("Encountered \"+\" at line 1, column 3."));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // System.out is swapped to capture dump and is restored in finally, so a failure cannot
        // leave later tests printing into the buffer.
        System.setOut(new PrintStream(out));
        try {
            new Expression_Parser(new ByteArrayInputStream("-(1)".getBytes())).parseExpression().dump("");
        } finally {
            System.setOut(old);
        }
        // dump indents each tree level by one more space.
        assertEquals("Root\n Negate\n  IntegerLiteral 1\n", out.toString().replace("\r", ""));
    }
}
