package com.tormeren.exprparser;

/**
 * Names of the node ids that Expression_Parser gives its SimpleNodes (1 is unused).
 */
public interface Expression_ParserTreeConstants {
    String[] jjtNodeName = {
        "Root", "void", "Or", "And", "Equal", "NotEqual", "LessThan", "LessEqual", "GreaterThan",
        "GreaterEqual", "Add", "Subtract", "Multiply", "Divide", "Modulo", "Negate", "Not", "Log",
        "Ln", "Exp", "Ceil", "Floor", "Sqrt", "Dexp", "Pow", "Rand", "Abs", "Round", "Sin", "Cos",
        "Tan", "Atan2", "Asin", "Acos", "Atan", "IntegerLiteral", "FloatingLiteral",
        "BooleanLiteral"
    };
}
