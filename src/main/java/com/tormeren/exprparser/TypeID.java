package com.tormeren.exprparser;

/**
 * The type of a (sub)expression while it is parsed: 3 integer, 6 double, 14 boolean, 0 not yet
 * known. Codes below 8 are numeric.
 */
public class TypeID {
    public byte m_Type;

    /** The wider numeric code for two numerics, 14 for two booleans, else 0. */
    public static byte checkTypeCompatibility(int a, int b) {
        if (a < 8 && b < 8 && a > 0 && b > 0)
            return (byte) Math.max(a, b);
        return (byte) (a == 14 && b == 14 ? 14 : 0);
    }

    /** Non-zero when both operands of a comparison are numeric. */
    public static byte checkRelopOperands(int a, int b) {
        return (byte) (a < 8 && b < 8 && a > 0 && b > 0 ? Math.max(a, b) : 0);
    }
}
