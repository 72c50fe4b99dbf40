/*
 * Checks JVTUtil's number formatting helpers and its substring test, and checks how
 * RA_DEC_Converter places the sign of small negative values.
 */
package com.tormeren.utils;

import static org.junit.Assert.*;

import java.text.DecimalFormat;

import org.junit.Test;

public class JVTUtilTest {

    @Test
    public void properFormatBounds() {
        DecimalFormat small = new DecimalFormat("0.00");
        DecimalFormat large = new DecimalFormat("0.00E0");
        // 1000 and 0.005 take the large format; 500, -0.5 and zero take the small one, and NaN
        // gives a message instead of a number.
        assertEquals("500.00", JVTUtil.applyProperFormat(500, small, large));
        assertEquals("1.00E3", JVTUtil.applyProperFormat(1000, small, large));
        assertEquals("5.00E-3", JVTUtil.applyProperFormat(0.005, small, large));
        assertEquals("-0.50", JVTUtil.applyProperFormat(-0.5, small, large));
        assertEquals("0.00", JVTUtil.applyProperFormat(0, small, large));
        assertEquals("Invalid number", JVTUtil.applyProperFormat(Double.NaN, small, large));
    }

    @Test
    public void noDecimalDigitsKeepsTwoSlots() {
        // Only the first two values are formatted, to at most four decimals with trailing zeros
        // dropped; a third value is ignored, and a single value leaves the second slot null.
        assertArrayEquals(new String[] {"3.1416", "Invalid number"},
                JVTUtil.setNoDecimalDigits(new double[] {3.14159, Double.NaN, 7}));
        assertArrayEquals(new String[] {"2", null}, JVTUtil.setNoDecimalDigits(new double[] {2}));
    }

    @Test
    public void originalFormatCodes() {
        Double d = Double.valueOf(3.75);
        // A null value gives empty text; codes 1, 6 and 7 keep the decimals, 4 and 5 drop them,
        // and code 0 gives empty text.
        assertEquals("", JVTUtil.getInOriginalFormat(null, 7));
        assertEquals("3.75", JVTUtil.getInOriginalFormat(d, 1));
        assertEquals("3", JVTUtil.getInOriginalFormat(d, 4));
        assertEquals("3", JVTUtil.getInOriginalFormat(d, 5));
        assertEquals("3.75", JVTUtil.getInOriginalFormat(d, 6));
        assertEquals("3.75", JVTUtil.getInOriginalFormat(d, 7));
        assertEquals("", JVTUtil.getInOriginalFormat(d, 0));
    }

    @Test
    public void substringMatching() {
        // The test is case-sensitive, and neither an empty pattern nor a null text matches.
        assertTrue(JVTUtil.matches("aab", "ab"));
        assertTrue(JVTUtil.matches("POS_EQ_RA_MAIN", "RA_MAIN"));
        assertFalse(JVTUtil.matches("abc", "ABC"));
        assertFalse(JVTUtil.matches("ab", "abc"));
        assertFalse(JVTUtil.matches("abc", ""));
        assertFalse(JVTUtil.matches(null, "a"));
    }

    @Test
    public void negativeDegreesKeepTheirSignOnTheDegreePart() {
        // -0.3 degree is 18 arcminutes; the minus sign stays on the 00 degree part, which would
        // otherwise lose it.
        assertEquals("-00 18 0.00", RA_DEC_Converter.convert(-0.3, false));
        assertEquals("-00 30 0.00", RA_DEC_Converter.convert(-0.5, false));
    }
}
