package com.tormeren.exprparser;

/**
 * Token kinds of the expression language: 0 is the end of input, 1 to 4 are skipped white space,
 * and tokenImage gives each kind's text as error messages show it.
 */
public interface Expression_ParserConstants {
    int EOF = 0;

    String[] tokenImage = {
        "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "\"(\"", "\")\"",
        "<INTEGER_LITERAL>", "<FLOATING_POINT_LITERAL>", "<EXPONENT_LITERAL>", "<BOOLEAN_LITERAL>",
        "\"-\"", "\"!\"", "\"log\"", "\"ln\"", "\"ceil\"", "\"floor\"", "\"sqrt\"", "\"dexp\"",
        "\"exp\"", "\"pow\"", "\"rand\"", "\"abs\"", "\"round\"", "\"sin\"", "\"cos\"", "\"tan\"",
        "\"atan2\"", "\"asin\"", "\"acos\"", "\"atan\"", "\"||\"", "\"&&\"", "\"==\"", "\"!=\"",
        "\"<\"", "\"<=\"", "\">\"", "\">=\"", "\"+\"", "\"*\"", "\"/\"", "\"%\"", "\",\""
    };
}
