/*
 * Parses an expression by recursive descent and, as it goes, builds a tree of SimpleNode objects
 * on jjtree and checks operand type codes. parseExpression opens a root node and calls down a
 * chain of methods. The chain runs from Expression through ConditonalORExpression,
 * ConditionalANDExpression, EqualityExpression, RelationalExpression, AdditiveExpression,
 * MultiplicativeExpression and UnaryMinusExpression to UnaryExpression, which reaches function,
 * grouped and constant operands. Each binary level parses one operand and then loops over its
 * operator tokens. A caller-owned TypeID passed down the chain reports each operand's type code,
 * and ExpressionTypeMismatchException is thrown as soon as a code is out of an operator's allowed
 * range. The next token kind is read through the cached jj_ntk value, and two operators first run
 * a bounded scan that does not move token; on a syntax error, the jj_la1 records and replayed
 * scans become the expected-token lists of a ParseException.
 */
package com.tormeren.exprparser;

/**
 * An instance holds one token chain and one node stack in the mutable fields below, so it parses
 * one input at a time; ReInit prepares it for another.
 */
public class Expression_Parser implements Expression_ParserTreeConstants, Expression_ParserConstants {
	/**
	 * Node stack shared by every production: openNodeScope marks where a node's children start,
	 * closeNodeScope pops the children into the node and pushes the node.
	 */
	protected JJTExpression_ParserState jjtree = new JJTExpression_ParserState();
  public Expression_ParserTokenManager token_source;
  SimpleCharStream jj_input_stream;
  /**
   * Last consumed token; it starts as an empty Token, and its next chain holds tokens already
   * fetched ahead, so a token that was peeked is reused, not read again.
   */
  public Token token;
  public Token jj_nt;
  /**
   * Cached kind of the next token, or -1 when it must be recomputed; every consume resets it to
   * -1.
   */
  private int jj_ntk;
  /**
   * Scan cursor and the furthest token reached during a speculative lookahead; both move along the
   * token chain without changing token.
   */
  private Token jj_scanpos;
  private Token jj_lastpos;
  /**
   * How many more new tokens the current lookahead may pull past jj_lastpos; a match that brings
   * it to 0 ends the scan as a success.
   */
  private int jj_la;

/**
 * Uses the bytes of the first command-line argument, taken in the platform default charset, as the
 * input; with no arguments, args[0] throws before the try is reached.
 */
public static void main(String args [])
{
	System.out.println("Reading from standard input...");
	Expression_Parser p = new Expression_Parser(new java.io.ByteArrayInputStream(args[0].getBytes()));
	try
	{
		// dump prints the tree with the empty string as the indentation prefix.
		p.parseExpression().dump("");			
		System.out.println("Thank you.");
	}
	catch (Exception e)
	{
		// Any failure, syntax or type, is printed with its message and stack trace, not rethrown.
		System.out.println("Oops.");
		System.out.println(e.getMessage());
		e.printStackTrace();
	}
}

  /**
   * Returns the root node after the whole input is parsed; the expression's type code is computed
   * in a local holder and is not returned.
   */
  final public SimpleNode parseExpression() throws ParseException, ExpressionTypeMismatchException {
  // Root node of kind 0; its conditional close adopts every node that Expression left on the
  // stack, and each Expression call leaves exactly one.
  SimpleNode jjtn000 = new SimpleNode(0);
 boolean jjtc000 = true;
 jjtree.openNodeScope(jjtn000);
    TypeID TypeId = new TypeID();
    try {
      Expression(TypeId);
      // A token of kind 0 must come right after the expression; any other token here raises a
      // ParseException.
      jj_consume_token(0);
jjtree.closeNodeScope(jjtn000, true);
jjtc000 = false;
return jjtn000;
    } catch (Throwable jjte000) {
// If the root was never closed, clearNodeScope drops it with whatever children were pushed; once
// closed, it already sits on the stack, so popNode removes it.
if (jjtc000) {
          jjtree.clearNodeScope(jjtn000);
          jjtc000 = false;
        } else {
          jjtree.popNode();
        }
        // Each throwable is rethrown under its own type so the declared checked exceptions reach
        // the caller unchanged; anything that is none of these three is cast to Error.
        if (jjte000 instanceof ExpressionTypeMismatchException) {
          {if (true) throw (ExpressionTypeMismatchException)jjte000;}
        }
        if (jjte000 instanceof RuntimeException) {
          {if (true) throw (RuntimeException)jjte000;}
        }
        if (jjte000 instanceof ParseException) {
          {if (true) throw (ParseException)jjte000;}
        }
        throw (Error)jjte000;
    } finally {
if (jjtc000) {
          jjtree.closeNodeScope(jjtn000, true);
        }
    }
  }

  /**
   * Every nested expression, whether a function argument or a kind 5 group, starts again here with
   * the caller's TypeID.
   */
  final public void Expression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    ConditionalExpression(TypeId);
  }

  final public void ConditionalExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    ConditonalORExpression(TypeId);
  }

  /**
   * Folds to the left: for three operands joined by kind 31, the first pass builds node 2 over the
   * first two operands, and the second pass builds node 2 over that node and the third.
   */
  final public void ConditonalORExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    // Receives the type code of each operand to the right of a kind 31 token; it is reused and
    // overwritten on every pass.
    TypeID lhsTypeId = new TypeID();
    ConditionalANDExpression(TypeId);
    label_1:
    while (true) {
      // Reads the next kind without consuming it; on any kind but 31 the loop ends, and jj_la1[0]
      // records the current generation so an error report can list kind 31 as expected.
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 31:
        ;
        break;
      default:
        jj_la1[0] = jj_gen;
        break label_1;
      }
      jj_consume_token(31);
      ConditionalANDExpression(lhsTypeId);
      // both operands must be boolean
      SimpleNode jjtn001 = new SimpleNode(2);
 boolean jjtc001 = true;
 jjtree.openNodeScope(jjtn001);
      try {
// The node is opened only after both operands are parsed, so arity 2 pops exactly those two
// operand nodes as its children; the flag is cleared at once so finally does not close the node
// twice.
jjtree.closeNodeScope(jjtn001,  2);
jjtc001 = false;
// TypeId.m_Type is never reassigned in this loop, so every pass checks the first operand's code,
// and that code is what the caller sees.
if ( (TypeId.m_Type != 14 || lhsTypeId.m_Type != 14 ))
            {if (true) throw new ExpressionTypeMismatchException();}
        jjtn001.setType((byte) 14);
} finally {
if (jjtc001) {
          jjtree.closeNodeScope(jjtn001,  2);
        }
      }
    }
  }

  /**
   * The same left-folding loop one level down, on kind 32, with node 3 and choice slot 1; its
   * operands come from EqualityExpression.
   */
  final public void ConditionalANDExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    TypeID lhsTypeId = new TypeID();
    EqualityExpression(TypeId);
    label_2:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 32:
        ;
        break;
      default:
        jj_la1[1] = jj_gen;
        break label_2;
      }
      jj_consume_token(32);
      EqualityExpression(lhsTypeId);
      // both operands must be boolean
      SimpleNode jjtn001 = new SimpleNode(3);
 boolean jjtc001 = true;
 jjtree.openNodeScope(jjtn001);
      try {
jjtree.closeNodeScope(jjtn001,  2);
jjtc001 = false;
// Both codes must equal 14; for example, a left code of 6 throws even when the right code is 14.
if ( (TypeId.m_Type != 14 || lhsTypeId.m_Type != 14 ))
            {if (true) throw new ExpressionTypeMismatchException();}
        jjtn001.setType((byte) 14);
} finally {
if (jjtc001) {
          jjtree.closeNodeScope(jjtn001,  2);
        }
      }
    }
  }

  /**
   * Kinds 33 and 34 share one loop: the first switch decides whether to go on (slot 2), and the
   * second picks node 4 or node 5.
   */
  final public void EqualityExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
  TypeID lhsTypeId = new TypeID();
    RelationalExpression(TypeId);
    label_3:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 33:
      case 34:
        ;
        break;
      default:
        jj_la1[2] = jj_gen;
        break label_3;
      }
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 33:
        jj_consume_token(33);
        RelationalExpression(lhsTypeId);
        SimpleNode jjtn001 = new SimpleNode(4);
 boolean jjtc001 = true;
 jjtree.openNodeScope(jjtn001);
        try {
jjtree.closeNodeScope(jjtn001,  2);
jjtc001 = false;
// Only zero versus non-zero in checkTypeCompatibility's result matters; on success TypeId becomes
// 14, so in a chain the next pass compares 14 with the following operand's code.
if (TypeID.checkTypeCompatibility(TypeId.m_Type, lhsTypeId.m_Type) != 0 )
              TypeId.m_Type=14;
else
              {if (true) throw new ExpressionTypeMismatchException();}
          jjtn001.setType((byte) 14);
} finally {
if (jjtc001) {
            jjtree.closeNodeScope(jjtn001,  2);
          }
        }
        break;
      case 34:
        jj_consume_token(34);
        RelationalExpression(lhsTypeId);
      SimpleNode jjtn002 = new SimpleNode(5);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
        try {
jjtree.closeNodeScope(jjtn002,  2);
jjtc002 = false;
// The same check as the kind 33 branch; only the node kind, 5, differs.
if (TypeID.checkTypeCompatibility(TypeId.m_Type, lhsTypeId.m_Type) != 0)
              TypeId.m_Type=14;
else
              {if (true) throw new ExpressionTypeMismatchException();}
          jjtn002.setType((byte) 14);
} finally {
if (jjtc002) {
            jjtree.closeNodeScope(jjtn002,  2);
          }
        }
        break;
      default:
        jj_la1[3] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * Kinds 35 to 38 map to nodes 6 to 9 and share one check; each pass parses an AdditiveExpression
   * into lhsTypeId.
   */
  final public void RelationalExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    TypeID lhsTypeId = new TypeID();
    AdditiveExpression(TypeId);
    label_4:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 35:
      case 36:
      case 37:
      case 38:
        ;
        break;
      default:
        jj_la1[4] = jj_gen;
        break label_4;
      }
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 35:
        jj_consume_token(35);
        AdditiveExpression(lhsTypeId);
        SimpleNode jjtn001 = new SimpleNode(6);
 boolean jjtc001 = true;
 jjtree.openNodeScope(jjtn001);
        try {
jjtree.closeNodeScope(jjtn001,  2);
jjtc001 = false;
// The assignment stores checkRelopOperands' result in TypeId only so it can be tested for zero; on
// success it is replaced by 14, and on failure the zero stays in the caller's holder when the
// exception is thrown.
if ( (TypeId.m_Type = TypeID.checkRelopOperands(TypeId.m_Type, lhsTypeId.m_Type)) != 0 )
                TypeId.m_Type=14;
else
                {if (true) throw new ExpressionTypeMismatchException();}
          jjtn001.setType((byte) 14);
} finally {
if (jjtc001) {
            jjtree.closeNodeScope(jjtn001,  2);
          }
        }
        break;
      case 36:
        jj_consume_token(36);
        AdditiveExpression(lhsTypeId);
        SimpleNode jjtn002 = new SimpleNode(7);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
        try {
jjtree.closeNodeScope(jjtn002,  2);
jjtc002 = false;
if ( (TypeId.m_Type = TypeID.checkRelopOperands(TypeId.m_Type, lhsTypeId.m_Type)) != 0 )
                TypeId.m_Type=14;
else
                {if (true) throw new ExpressionTypeMismatchException();}
          jjtn002.setType((byte) 14);
} finally {
if (jjtc002) {
            jjtree.closeNodeScope(jjtn002,  2);
          }
        }
        break;
      case 37:
        jj_consume_token(37);
        AdditiveExpression(lhsTypeId);
        SimpleNode jjtn003 = new SimpleNode(8);
 boolean jjtc003 = true;
 jjtree.openNodeScope(jjtn003);
        try {
jjtree.closeNodeScope(jjtn003,  2);
jjtc003 = false;
if ( (TypeId.m_Type = TypeID.checkRelopOperands(TypeId.m_Type, lhsTypeId.m_Type)) != 0 )
                TypeId.m_Type=14;
else
                {if (true) throw new ExpressionTypeMismatchException();}
          jjtn003.setType((byte) 14);
} finally {
if (jjtc003) {
            jjtree.closeNodeScope(jjtn003,  2);
          }
        }
        break;
      case 38:
        jj_consume_token(38);
        AdditiveExpression(lhsTypeId);
        SimpleNode jjtn004 = new SimpleNode(9);
 boolean jjtc004 = true;
 jjtree.openNodeScope(jjtn004);
        try {
jjtree.closeNodeScope(jjtn004,  2);
jjtc004 = false;
if ( (TypeId.m_Type = TypeID.checkRelopOperands(TypeId.m_Type, lhsTypeId.m_Type)) != 0 )
                TypeId.m_Type=14;
else
                {if (true) throw new ExpressionTypeMismatchException();}
          jjtn004.setType((byte) 14);
} finally {
if (jjtc004) {
            jjtree.closeNodeScope(jjtn004,  2);
          }
        }
        break;
      default:
        jj_la1[5] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * Loops while the next kind is 11 or 39. Kind 39 is taken only when jj_2_1(2) confirms that the
   * token after it can start a UnaryMinusExpression; if that scan fails while 39 is next, the
   * inner switch has no case for it and throws ParseException.
   */
  final public void AdditiveExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    TypeID lhsTypeId = new TypeID();
    // Holds the combined code so it can be tested once and then stored in both TypeId and the
    // node.
    byte tempType;
    MultiplicativeExpression(TypeId);
    label_5:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 11:
      case 39:
        ;
        break;
      default:
        jj_la1[6] = jj_gen;
        break label_5;
      }
      // Two-token speculative scan over token.next that consumes nothing, so on success
      // jj_consume_token(39) below reuses the same token.
      if (jj_2_1(2)) {
        jj_consume_token(39);
        MultiplicativeExpression(lhsTypeId);
        SimpleNode jjtn002 = new SimpleNode(10);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
        try {
jjtree.closeNodeScope(jjtn002,  2);
jjtc002 = false;
// Kind 39 accepts left codes below 10, and kind 11 accepts left codes below 8. The range test
// short-circuits, so a left code of 14 throws without calling checkTypeCompatibility. On success,
// the compatibility result becomes the left code for the next pass.
if ( (TypeId.m_Type < 10 ) &&
               ((tempType = TypeID.checkTypeCompatibility(TypeId.m_Type, lhsTypeId.m_Type))!=0)           ) {
                 TypeId.m_Type=tempType;
                 jjtn002.setType(tempType);
               }
else
               {if (true) throw new ExpressionTypeMismatchException();}
} finally {
if (jjtc002) {
            jjtree.closeNodeScope(jjtn002,  2);
          }
        }
      } else {
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 11:
          jj_consume_token(11);
          MultiplicativeExpression(lhsTypeId);
        SimpleNode jjtn003 = new SimpleNode(11);
 boolean jjtc003 = true;
 jjtree.openNodeScope(jjtn003);
          try {
jjtree.closeNodeScope(jjtn003,  2);
jjtc003 = false;
// A tighter range than the kind 39 branch: a left code of 8 or 9 passes there but throws here.
if ( (TypeId.m_Type < 8 ) && 
                    ((tempType = TypeID.checkTypeCompatibility(TypeId.m_Type, lhsTypeId.m_Type))!=0)            ) {
                    TypeId.m_Type=tempType;
                    jjtn003.setType(tempType);
                    }
else
                 {if (true) throw new ExpressionTypeMismatchException();}
} finally {
if (jjtc003) {
              jjtree.closeNodeScope(jjtn003,  2);
            }
          }
          break;
        default:
          jj_la1[7] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
    }
  }

  /**
   * The same pattern for kinds 40 to 42 (nodes 12 to 14). Kind 40 needs jj_2_2(2), while 41 and 42
   * go through the switch; all three need a left code below 8 and a non-zero compatibility result.
   */
  final public void MultiplicativeExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
  TypeID lhsTypeId = new TypeID();
  byte tempType;
    UnaryMinusExpression(TypeId);
    label_6:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 40:
      case 41:
      case 42:
        ;
        break;
      default:
        jj_la1[8] = jj_gen;
        break label_6;
      }
      // With kind 40 next, a failed scan falls to the switch below, which has cases only for 41
      // and 42 and so throws ParseException.
      if (jj_2_2(2)) {
        jj_consume_token(40);
        UnaryMinusExpression(lhsTypeId);
        SimpleNode jjtn002 = new SimpleNode(12);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
        try {
jjtree.closeNodeScope(jjtn002,  2);
jjtc002 = false;
if ( (TypeId.m_Type < 8 ) && 
        ((tempType = TypeID.checkTypeCompatibility(TypeId.m_Type, lhsTypeId.m_Type))!=0))
              {
              TypeId.m_Type=tempType;
              jjtn002.setType(tempType);
              }
else {if (true) throw new ExpressionTypeMismatchException();}
} finally {
if (jjtc002) {
            jjtree.closeNodeScope(jjtn002,  2);
          }
        }
      } else {
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 41:
          jj_consume_token(41);
          UnaryMinusExpression(lhsTypeId);
        SimpleNode jjtn003 = new SimpleNode(13);
 boolean jjtc003 = true;
 jjtree.openNodeScope(jjtn003);
          try {
jjtree.closeNodeScope(jjtn003,  2);
jjtc003 = false;
if ( (TypeId.m_Type < 8 ) && 
              ((tempType = TypeID.checkTypeCompatibility(TypeId.m_Type, lhsTypeId.m_Type))!=0))
                    {
                    TypeId.m_Type=tempType;
                    jjtn003.setType(tempType);
                    }
else {if (true) throw new ExpressionTypeMismatchException();}
} finally {
if (jjtc003) {
              jjtree.closeNodeScope(jjtn003,  2);
            }
          }
          break;
        case 42:
          jj_consume_token(42);
          UnaryMinusExpression(lhsTypeId);
        SimpleNode jjtn004 = new SimpleNode(14);
 boolean jjtc004 = true;
 jjtree.openNodeScope(jjtn004);
          try {
jjtree.closeNodeScope(jjtn004,  2);
jjtc004 = false;
if ( (TypeId.m_Type < 8) &&
              ((tempType = TypeID.checkTypeCompatibility(TypeId.m_Type, lhsTypeId.m_Type))!=0))
                    {
                    TypeId.m_Type=tempType;
                    jjtn004.setType(tempType);
                    }
else
                    {if (true) throw new ExpressionTypeMismatchException();}
} finally {
if (jjtc004) {
              jjtree.closeNodeScope(jjtn004,  2);
            }
          }
          break;
        default:
          jj_la1[9] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
    }
  }

  /**
   * Kind 11 or 12 consumes one prefix token and wraps the UnaryExpression that follows in a
   * one-child node; every other kind listed goes straight to UnaryExpression with no extra node.
   * UnaryExpression has no case for 11 or 12, so two prefixes in a row raise a ParseException.
   */
  final public void UnaryMinusExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 11:
      jj_consume_token(11);
      UnaryExpression(TypeId);
        SimpleNode jjtn002 = new SimpleNode(15);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
      try {
// Arity 1 adopts the operand node. Its code is copied to the node before the range check, so a
// code of 8 or more still marks the node before the exception is thrown.
jjtree.closeNodeScope(jjtn002, 1);
jjtc002 = false;
jjtn002.setType(TypeId.m_Type);
if (TypeId.m_Type >= 8) {
            {if (true) throw new ExpressionTypeMismatchException();}
        }
} finally {
if (jjtc002) {
          jjtree.closeNodeScope(jjtn002, 1);
        }
      }
      break;
    case 5:
    case 7:
    case 8:
    case 9:
    case 10:
    case 13:
    case 14:
    case 15:
    case 16:
    case 17:
    case 18:
    case 19:
    case 20:
    case 21:
    case 22:
    case 23:
    case 24:
    case 25:
    case 26:
    case 27:
    case 28:
    case 29:
    case 30:
      UnaryExpression(TypeId);
      break;
    case 12:
      jj_consume_token(12);
      UnaryExpression(TypeId);
        SimpleNode jjtn001 = new SimpleNode(16);
 boolean jjtc001 = true;
 jjtree.openNodeScope(jjtn001);
      try {
jjtree.closeNodeScope(jjtn001, 1);
jjtc001 = false;
// After kind 12, only code 14 is accepted, and the node then carries that same 14.
if (TypeId.m_Type != 14) {
            {if (true) throw new ExpressionTypeMismatchException();}
        }
        jjtn001.setType(TypeId.m_Type);
} finally {
if (jjtc001) {
          jjtree.closeNodeScope(jjtn001, 1);
        }
      }
      break;
    default:
      // Slot 10's mask lists every kind this switch accepts, so the error report names all valid
      // starting kinds.
      jj_la1[10] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Sends kinds 13 to 23 to mathematicalFunctionExpression, 24 to 30 to
   * TrigonometricFunctionExpression and 7 to 10 to constantExpression. Kind 5 starts a nested
   * Expression that must be followed by kind 6; that case makes no node of its own and leaves the
   * inner code in TypeId.
   */
  final public void UnaryExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 13:
    case 14:
    case 15:
    case 16:
    case 17:
    case 18:
    case 19:
    case 20:
    case 21:
    case 22:
    case 23:
      mathematicalFunctionExpression(TypeId);
      break;
    case 24:
    case 25:
    case 26:
    case 27:
    case 28:
    case 29:
    case 30:
      TrigonometricFunctionExpression(TypeId);
      break;
    case 5:
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
      break;
    case 7:
    case 8:
    case 9:
    case 10:
      constantExpression(TypeId);
      break;
    default:
      jj_la1[11] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Most cases consume their keyword kind, kind 5, the argument Expression and kind 6 before
   * opening the node, so arity 1 takes the argument node. Most need a code of at most 6 and set 6;
   * case 13 accepts codes below 8, case 22 keeps the argument's code, and cases 15 and 16 leave
   * the range checks to CeilExpression and FloorExpression.
   */
  final public void mathematicalFunctionExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    // Second-argument holder, used only by case 20.
    TypeID lhsTypeId = new TypeID();
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 14:
      jj_consume_token(14);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
          SimpleNode jjtn002 = new SimpleNode(18);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
        try {
jjtree.closeNodeScope(jjtn002, 1);
jjtc002 = false;
          // Example: an argument code of 3 becomes 6, while a code of 7 throws here even though
          // case 13 below would accept it.
          if (TypeId.m_Type <= 6)
              TypeId.m_Type = 6;
          else {
              {if (true) throw new ExpressionTypeMismatchException();}
          }
          jjtn002.setType(TypeId.m_Type);
} finally {
if (jjtc002) {
            jjtree.closeNodeScope(jjtn002, 1);
          }
        }
      break;
    case 13:
      jj_consume_token(13);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
          SimpleNode jjtn003 = new SimpleNode(17);
 boolean jjtc003 = true;
 jjtree.openNodeScope(jjtn003);
        try {
jjtree.closeNodeScope(jjtn003, 1);
jjtc003 = false;
          if (TypeId.m_Type < 8)
              TypeId.m_Type = 6;
          else {
              {if (true) throw new ExpressionTypeMismatchException();}
          }
          jjtn003.setType(TypeId.m_Type);
} finally {
if (jjtc003) {
            jjtree.closeNodeScope(jjtn003, 1);
          }
        }
      break;
    case 15:
        SimpleNode jjtn004 = new SimpleNode(20);
 boolean jjtc004 = true;
 jjtree.openNodeScope(jjtn004);
      CeilExpression(TypeId);
      try {
// Conditional close: the node, opened before CeilExpression, takes its one or two argument nodes.
jjtree.closeNodeScope(jjtn004, true);
jjtc004 = false;
        // The result is always 6 here, since CeilExpression has already rejected codes of 8 or
        // more.
        TypeId.m_Type = 6;
        jjtn004.setType(TypeId.m_Type);
} finally {
if (jjtc004) {
          jjtree.closeNodeScope(jjtn004, true);
        }
      }
      break;
    case 16:
        // The same arrangement as case 15, with FloorExpression and node 21.
        SimpleNode jjtn005 = new SimpleNode(21);
 boolean jjtc005 = true;
 jjtree.openNodeScope(jjtn005);
      FloorExpression(TypeId);
      try {
jjtree.closeNodeScope(jjtn005, true);
jjtc005 = false;
        TypeId.m_Type = 6;
        jjtn005.setType(TypeId.m_Type);
} finally {
if (jjtc005) {
          jjtree.closeNodeScope(jjtn005, true);
        }
      }
      break;
    case 17:
      jj_consume_token(17);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
      SimpleNode jjtn006 = new SimpleNode(22);
 boolean jjtc006 = true;
 jjtree.openNodeScope(jjtn006);
      try {
jjtree.closeNodeScope(jjtn006, 1);
jjtc006 = false;
        if (TypeId.m_Type <= 6 ) {
           TypeId.m_Type = 6;
        }
        else {
            {if (true) throw new ExpressionTypeMismatchException();}
        }
        jjtn006.setType(TypeId.m_Type);
} finally {
if (jjtc006) {
          jjtree.closeNodeScope(jjtn006, 1);
        }
      }
      break;
    case 18:
      jj_consume_token(18);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
        SimpleNode jjtn007 = new SimpleNode(23);
 boolean jjtc007 = true;
 jjtree.openNodeScope(jjtn007);
      try {
jjtree.closeNodeScope(jjtn007, 1);
jjtc007 = false;
        if (TypeId.m_Type <= 6 ) {
            TypeId.m_Type = 6;
           }
        else {
            {if (true) throw new ExpressionTypeMismatchException();}
        }
        jjtn007.setType(TypeId.m_Type);
} finally {
if (jjtc007) {
          jjtree.closeNodeScope(jjtn007, 1);
        }
      }
      break;
    case 23:
      jj_consume_token(23);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
      SimpleNode jjtn008 = new SimpleNode(27);
 boolean jjtc008 = true;
 jjtree.openNodeScope(jjtn008);
      try {
jjtree.closeNodeScope(jjtn008, 1);
jjtc008 = false;
        if (TypeId.m_Type <= 6) {
          TypeId.m_Type = 6;
        } else
        {
            {if (true) throw new ExpressionTypeMismatchException();}
        }
        jjtn008.setType(TypeId.m_Type);
} finally {
if (jjtc008) {
          jjtree.closeNodeScope(jjtn008, 1);
        }
      }
      break;
    case 22:
      jj_consume_token(22);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
      SimpleNode jjtn009 = new SimpleNode(26);
 boolean jjtc009 = true;
 jjtree.openNodeScope(jjtn009);
      try {
jjtree.closeNodeScope(jjtn009, 1);
jjtc009 = false;
        // keeps the operand's type
        if (TypeId.m_Type > 6) {
            {if (true) throw new ExpressionTypeMismatchException();}
        }
        // Example: an argument code of 3 leaves the node with code 3, where case 14 would give 6.
        jjtn009.setType(TypeId.m_Type);
} finally {
if (jjtc009) {
          jjtree.closeNodeScope(jjtn009, 1);
        }
      }
      break;
    case 19:
      jj_consume_token(19);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
            SimpleNode jjtn010 = new SimpleNode(19);
 boolean jjtc010 = true;
 jjtree.openNodeScope(jjtn010);
      try {
jjtree.closeNodeScope(jjtn010, 1);
jjtc010 = false;
              if (TypeId.m_Type <= 6) {
                      TypeId.m_Type = 6;
              } else {
                   {if (true) throw new ExpressionTypeMismatchException();}
              }
              jjtn010.setType(TypeId.m_Type);
} finally {
if (jjtc010) {
          jjtree.closeNodeScope(jjtn010, 1);
        }
      }
      break;
    case 20:
      jj_consume_token(20);
      jj_consume_token(5);
    Expression(TypeId);
      // Two arguments separated by kind 43: the first fills TypeId and the second lhsTypeId, and
      // arity 2 adopts both argument nodes in that order.
      jj_consume_token(43);
      Expression(lhsTypeId);
      jj_consume_token(6);
            SimpleNode jjtn011 = new SimpleNode(24);
 boolean jjtc011 = true;
 jjtree.openNodeScope(jjtn011);
      try {
jjtree.closeNodeScope(jjtn011, 2);
jjtc011 = false;
              // Example: codes 3 and 6 pass and give 6, while 6 and 7 throw.
              if (TypeId.m_Type <= 6 && lhsTypeId.m_Type <= 6)  {
                      TypeId.m_Type = 6;
              } else {
                              {if (true) throw new ExpressionTypeMismatchException();}
              }
              jjtn011.setType(TypeId.m_Type);
} finally {
if (jjtc011) {
          jjtree.closeNodeScope(jjtn011, 2);
        }
      }
      break;
    case 21:
      jj_consume_token(21);
      jj_consume_token(5);
      // Kinds 5 and 6 must be adjacent, and no node is pushed between open and close, so node 25
      // is a leaf with code 6.
      jj_consume_token(6);
            SimpleNode jjtn012 = new SimpleNode(25);
 boolean jjtc012 = true;
 jjtree.openNodeScope(jjtn012);
      try {
jjtree.closeNodeScope(jjtn012, true);
jjtc012 = false;
              TypeId.m_Type = 6;
              jjtn012.setType(TypeId.m_Type);
} finally {
if (jjtc012) {
          jjtree.closeNodeScope(jjtn012, true);
        }
      }
      break;
    default:
      jj_la1[12] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

// trigonometric functions only on numeric types
  final public void TrigonometricFunctionExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
  // Cases 24 to 26 and 28 to 30 take one argument, and case 27 takes two, with this holder
  // receiving the second. Every argument code must be below 8, and the result is 6.
  TypeID lhsTypeId = new TypeID();
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 24:
      jj_consume_token(24);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
        SimpleNode jjtn002 = new SimpleNode(28);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
        try {
jjtree.closeNodeScope(jjtn002, 1);
jjtc002 = false;
          if (TypeId.m_Type < 8 ) {
            TypeId.m_Type = 6;
          }
          else {
             {if (true) throw new ExpressionTypeMismatchException();}
          }
          jjtn002.setType(TypeId.m_Type);
} finally {
if (jjtc002) {
          jjtree.closeNodeScope(jjtn002, 1);
        }
      }
      break;
    case 25:
      jj_consume_token(25);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
        SimpleNode jjtn003 = new SimpleNode(29);
 boolean jjtc003 = true;
 jjtree.openNodeScope(jjtn003);
        try {
jjtree.closeNodeScope(jjtn003, 1);
jjtc003 = false;
          if (TypeId.m_Type < 8 ) {
            TypeId.m_Type = 6;
          }
          else {
             {if (true) throw new ExpressionTypeMismatchException();}
          }
          jjtn003.setType(TypeId.m_Type);
} finally {
if (jjtc003) {
          jjtree.closeNodeScope(jjtn003, 1);
        }
      }
      break;
    case 26:
      jj_consume_token(26);
      jj_consume_token(5);
      Expression(TypeId);
      jj_consume_token(6);
        SimpleNode jjtn004 = new SimpleNode(30);
 boolean jjtc004 = true;
 jjtree.openNodeScope(jjtn004);
        try {
jjtree.closeNodeScope(jjtn004, 1);
jjtc004 = false;
          if (TypeId.m_Type < 8 ) {
            TypeId.m_Type = 6;
          }
          else {
             {if (true) throw new ExpressionTypeMismatchException();}
          }
        jjtn004.setType(TypeId.m_Type);
} finally {
if (jjtc004) {
          jjtree.closeNodeScope(jjtn004, 1);
        }
      }
      break;
    case 27:
      jj_consume_token(27);
      jj_consume_token(5);
    Expression(TypeId);
      jj_consume_token(43);
      Expression(lhsTypeId);
      jj_consume_token(6);
        SimpleNode jjtn005 = new SimpleNode(31);
 boolean jjtc005 = true;
 jjtree.openNodeScope(jjtn005);
        try {
jjtree.closeNodeScope(jjtn005, 2);
jjtc005 = false;
          // Example: codes 3 and 7 pass and give 6, while a second code of 8 throws even when the
          // first is valid.
          if (TypeId.m_Type < 8 && lhsTypeId.m_Type < 8 )   {
                 TypeId.m_Type = 6;
          }
          else {
                 {if (true) throw new ExpressionTypeMismatchException();}
          }
          jjtn005.setType(TypeId.m_Type);
} finally {
if (jjtc005) {
          jjtree.closeNodeScope(jjtn005, 2);
        }
      }
      break;
    case 28:
      jj_consume_token(28);
      jj_consume_token(5);
    Expression(TypeId);
      jj_consume_token(6);
        SimpleNode jjtn006 = new SimpleNode(32);
 boolean jjtc006 = true;
 jjtree.openNodeScope(jjtn006);
        try {
jjtree.closeNodeScope(jjtn006, 1);
jjtc006 = false;
          if (TypeId.m_Type < 8 ) {
                TypeId.m_Type = 6;
          }
          else {
            {if (true) throw new ExpressionTypeMismatchException();}
          }
          jjtn006.setType(TypeId.m_Type);
} finally {
if (jjtc006) {
          jjtree.closeNodeScope(jjtn006, 1);
        }
      }
      break;
    case 29:
      jj_consume_token(29);
      jj_consume_token(5);
    Expression(TypeId);
      jj_consume_token(6);
        SimpleNode jjtn007 = new SimpleNode(33);
 boolean jjtc007 = true;
 jjtree.openNodeScope(jjtn007);
        try {
jjtree.closeNodeScope(jjtn007, 1);
jjtc007 = false;
           if (TypeId.m_Type < 8 ) {
                  TypeId.m_Type = 6;
           } else {
              {if (true) throw new ExpressionTypeMismatchException();}
           }
          jjtn007.setType(TypeId.m_Type);
} finally {
if (jjtc007) {
          jjtree.closeNodeScope(jjtn007, 1);
        }
      }
      break;
    case 30:
      jj_consume_token(30);
      jj_consume_token(5);
    Expression(TypeId);
      jj_consume_token(6);
      SimpleNode jjtn008 = new SimpleNode(34);
 boolean jjtc008 = true;
 jjtree.openNodeScope(jjtn008);
      try {
jjtree.closeNodeScope(jjtn008, 1);
jjtc008 = false;
        if (TypeId.m_Type < 8 ) {
            TypeId.m_Type = 6;
          }
        else {
            {if (true) throw new ExpressionTypeMismatchException();}
          }
          jjtn008.setType(TypeId.m_Type);
} finally {
if (jjtc008) {
          jjtree.closeNodeScope(jjtn008, 1);
        }
      }
      break;
    default:
      jj_la1[13] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Consumes kind 15 and kind 5 itself, which the other function cases do in
   * mathematicalFunctionExpression. The one or two argument nodes it leaves are adopted by the
   * node its caller opened.
   */
  final public void CeilExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    TypeID lhsTypeId = new TypeID();
    jj_consume_token(15);
    jj_consume_token(5);
    Expression(TypeId);
    // optional second argument
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 43:
      jj_consume_token(43);
      Expression(lhsTypeId);
      // The second argument is checked as soon as it is parsed, before the first argument's check
      // below.
      if(lhsTypeId.m_Type >= 8)
             {if (true) throw new ExpressionTypeMismatchException();}
      break;
    default:
      jj_la1[14] = jj_gen;
      ;
    }
    // Throws before the closing kind 6 is consumed, so on a type error that token is still unread.
    if(TypeId.m_Type >= 8)
       {if (true) throw new ExpressionTypeMismatchException();}
    jj_consume_token(6);
  }

  /**
   * Mirrors CeilExpression for kind 16, using choice slot 15.
   */
  final public void FloorExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    TypeID lhsTypeId = new TypeID();
    jj_consume_token(16);
    jj_consume_token(5);
    Expression(TypeId);
    // optional second argument
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 43:
      jj_consume_token(43);
      Expression(lhsTypeId);
      if(lhsTypeId.m_Type >= 8)
             {if (true) throw new ExpressionTypeMismatchException();}
      break;
    default:
      jj_la1[15] = jj_gen;
      ;
    }
    if(TypeId.m_Type >= 8)
       {if (true) throw new ExpressionTypeMismatchException();}
    jj_consume_token(6);
  }

  /**
   * Each case opens its node, consumes one token, closes the node with no children and stores the
   * token text as its value. Kind 7 gives node 35 with code 3, kinds 8 and 9 both give node 36
   * with code 6, and kind 10 gives node 37 with code 14.
   */
  final public void constantExpression(TypeID TypeId) throws ParseException, ExpressionTypeMismatchException {
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 7:
        {
          SimpleNode jjtn001 = new SimpleNode(35);
 boolean jjtc001 = true;
 jjtree.openNodeScope(jjtn001);
        try {
          // If this consume throws, finally still closes the empty node before the exception
          // reaches parseExpression.
          Token t = jj_consume_token(7);
jjtree.closeNodeScope(jjtn001, true);
jjtc001 = false;
TypeId.m_Type = 3; jjtn001.value(t.image); jjtn001.setType(TypeId.m_Type);
        } finally {
if (jjtc001) {
            jjtree.closeNodeScope(jjtn001, true);
          }
        }
        }
      break;
    case 8:
        {
              SimpleNode jjtn002 = new SimpleNode(36);
 boolean jjtc002 = true;
 jjtree.openNodeScope(jjtn002);
        try {
          Token t = jj_consume_token(8);
jjtree.closeNodeScope(jjtn002, true);
jjtc002 = false;
TypeId.m_Type = 6; jjtn002.value(t.image); jjtn002.setType(TypeId.m_Type);
        } finally {
if (jjtc002) {
            jjtree.closeNodeScope(jjtn002, true);
          }
        }
        }
      break;
    case 9:
        {
              SimpleNode jjtn003 = new SimpleNode(36);
 boolean jjtc003 = true;
 jjtree.openNodeScope(jjtn003);
        try {
          Token t = jj_consume_token(9);
jjtree.closeNodeScope(jjtn003, true);
jjtc003 = false;
TypeId.m_Type = 6; jjtn003.value(t.image); jjtn003.setType(TypeId.m_Type);
        } finally {
if (jjtc003) {
            jjtree.closeNodeScope(jjtn003, true);
          }
        }
        }
      break;
    case 10:
        {
              SimpleNode jjtn004 = new SimpleNode(37);
 boolean jjtc004 = true;
 jjtree.openNodeScope(jjtn004);
        try {
          Token t = jj_consume_token(10);
jjtree.closeNodeScope(jjtn004, true);
jjtc004 = false;
TypeId.m_Type = 14; jjtn004.value(t.image); jjtn004.setType(TypeId.m_Type);
        } finally {
if (jjtc004) {
            jjtree.closeNodeScope(jjtn004, true);
          }
        }
        }
      break;
    default:
      jj_la1[16] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Sets a budget of xla tokens and starts the scan at token. jj_3_1 returns true on a mismatch,
   * hence the negation, and a full match throws LookaheadSuccess, which is caught as success.
   * jj_save records the attempt in every case so that error reporting can replay it.
   */
  final private boolean jj_2_1(int xla) {
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_1(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(0, xla); }
  }

  /**
   * Same as jj_2_1, but for jj_3_2 and record chain 1.
   */
  final private boolean jj_2_2(int xla) {
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_2(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(1, xla); }
  }

  final private boolean jj_3R_16() {
    if (jj_scan_token(5)) return true;
    return false;
  }

  final private boolean jj_3R_39() {
    if (jj_scan_token(8)) return true;
    return false;
  }

  /**
   * Matches kind 39 followed by a token that can start a UnaryMinusExpression. With a budget of 2,
   * the match of that second token throws LookaheadSuccess, so nothing deeper is examined.
   */
  final private boolean jj_3_1() {
    if (jj_scan_token(39)) return true;
    if (jj_3R_7()) return true;
    return false;
  }

  final private boolean jj_3R_15() {
    if (jj_3R_19()) return true;
    return false;
  }

  final private boolean jj_3R_14() {
    if (jj_3R_18()) return true;
    return false;
  }

  /**
   * Tries kinds 24 to 30 in turn, putting jj_scanpos back before each alternative; it returns true
   * only when none of them matches.
   */
  final private boolean jj_3R_18() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_31()) {
    jj_scanpos = xsp;
    if (jj_3R_32()) {
    jj_scanpos = xsp;
    if (jj_3R_33()) {
    jj_scanpos = xsp;
    if (jj_3R_34()) {
    jj_scanpos = xsp;
    if (jj_3R_35()) {
    jj_scanpos = xsp;
    if (jj_3R_36()) {
    jj_scanpos = xsp;
    if (jj_3R_37()) return true;
    }
    }
    }
    }
    }
    }
    return false;
  }

  final private boolean jj_3R_31() {
    if (jj_scan_token(24)) return true;
    return false;
  }

  final private boolean jj_3R_13() {
    if (jj_3R_17()) return true;
    return false;
  }

  /**
   * Alternatives mirror UnaryExpression's dispatch: function keywords (jj_3R_13), kinds 24 to 30
   * (jj_3R_14), kinds 7 to 10 (jj_3R_15) and kind 5 (jj_3R_16).
   */
  final private boolean jj_3R_12() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_13()) {
    jj_scanpos = xsp;
    if (jj_3R_14()) {
    jj_scanpos = xsp;
    if (jj_3R_15()) {
    jj_scanpos = xsp;
    if (jj_3R_16()) return true;
    }
    }
    }
    return false;
  }

  /**
   * Kinds 7, 8, 9 and 10, the starts accepted by constantExpression.
   */
  final private boolean jj_3R_19() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_38()) {
    jj_scanpos = xsp;
    if (jj_3R_39()) {
    jj_scanpos = xsp;
    if (jj_3R_40()) {
    jj_scanpos = xsp;
    if (jj_3R_41()) return true;
    }
    }
    }
    return false;
  }

  final private boolean jj_3R_38() {
    if (jj_scan_token(7)) return true;
    return false;
  }

  final private boolean jj_3R_11() {
    if (jj_3R_12()) return true;
    return false;
  }

  final private boolean jj_3R_30() {
    if (jj_scan_token(23)) return true;
    return false;
  }

  final private boolean jj_3R_10() {
    if (jj_scan_token(12)) return true;
    return false;
  }

  final private boolean jj_3R_29() {
    if (jj_scan_token(22)) return true;
    return false;
  }

  final private boolean jj_3R_43() {
    if (jj_scan_token(16)) return true;
    return false;
  }

  /**
   * Alternatives mirror UnaryMinusExpression: kind 11, kind 12, or any UnaryExpression start.
   */
  final private boolean jj_3R_8() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_9()) {
    jj_scanpos = xsp;
    if (jj_3R_10()) {
    jj_scanpos = xsp;
    if (jj_3R_11()) return true;
    }
    }
    return false;
  }

  final private boolean jj_3R_9() {
    if (jj_scan_token(11)) return true;
    return false;
  }

  final private boolean jj_3R_28() {
    if (jj_scan_token(21)) return true;
    return false;
  }

  final private boolean jj_3R_27() {
    if (jj_scan_token(20)) return true;
    return false;
  }

  final private boolean jj_3R_42() {
    if (jj_scan_token(15)) return true;
    return false;
  }

  final private boolean jj_3R_26() {
    if (jj_scan_token(18)) return true;
    return false;
  }

  final private boolean jj_3R_37() {
    if (jj_scan_token(30)) return true;
    return false;
  }

  final private boolean jj_3R_25() {
    if (jj_scan_token(17)) return true;
    return false;
  }

  final private boolean jj_3R_24() {
    if (jj_3R_43()) return true;
    return false;
  }

  final private boolean jj_3R_36() {
    if (jj_scan_token(29)) return true;
    return false;
  }

  /**
   * Matches kind 40 followed by a UnaryMinusExpression start, so jj_2_2(2) does for
   * MultiplicativeExpression what jj_2_1 does for AdditiveExpression.
   */
  final private boolean jj_3_2() {
    if (jj_scan_token(40)) return true;
    if (jj_3R_8()) return true;
    return false;
  }

  final private boolean jj_3R_23() {
    if (jj_3R_42()) return true;
    return false;
  }

  final private boolean jj_3R_35() {
    if (jj_scan_token(28)) return true;
    return false;
  }

  final private boolean jj_3R_7() {
    if (jj_3R_8()) return true;
    return false;
  }

  final private boolean jj_3R_22() {
    if (jj_scan_token(19)) return true;
    return false;
  }

  final private boolean jj_3R_34() {
    if (jj_scan_token(27)) return true;
    return false;
  }

  final private boolean jj_3R_40() {
    if (jj_scan_token(9)) return true;
    return false;
  }

  final private boolean jj_3R_21() {
    if (jj_scan_token(14)) return true;
    return false;
  }

  final private boolean jj_3R_41() {
    if (jj_scan_token(10)) return true;
    return false;
  }

  final private boolean jj_3R_33() {
    if (jj_scan_token(26)) return true;
    return false;
  }

  final private boolean jj_3R_20() {
    if (jj_scan_token(13)) return true;
    return false;
  }

  /**
   * Covers kinds 13 to 23 in the order 13, 14, 19, 15, 16, 17, 18, 20, 21, 22, 23; the order has
   * no effect, since each alternative is a single token.
   */
  final private boolean jj_3R_17() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_20()) {
    jj_scanpos = xsp;
    if (jj_3R_21()) {
    jj_scanpos = xsp;
    if (jj_3R_22()) {
    jj_scanpos = xsp;
    if (jj_3R_23()) {
    jj_scanpos = xsp;
    if (jj_3R_24()) {
    jj_scanpos = xsp;
    if (jj_3R_25()) {
    jj_scanpos = xsp;
    if (jj_3R_26()) {
    jj_scanpos = xsp;
    if (jj_3R_27()) {
    jj_scanpos = xsp;
    if (jj_3R_28()) {
    jj_scanpos = xsp;
    if (jj_3R_29()) {
    jj_scanpos = xsp;
    if (jj_3R_30()) return true;
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    return false;
  }

  final private boolean jj_3R_32() {
    if (jj_scan_token(25)) return true;
    return false;
  }

    /**
     * Selects where getToken starts counting: from the scan cursor when true, from the consumed
     * token otherwise.
     */
    public boolean lookingAhead = false;
   private boolean jj_semLA;
  /**
   * Generation counter, raised on each consumed token; a jj_la1 slot equal to it means that choice
   * point failed at the current position.
   */
  private int jj_gen;
  /**
   * One slot for each of the 17 choice points, holding the generation at which the kind read there
   * fell to the switch's default.
   */
  final private int[] jj_la1 = new int[17];
  /**
   * Bit masks for each slot: bit j of jj_la1_0 stands for kind j, and bit j of jj_la1_1 for kind
   * 32+j.
   */
  static private int[] jj_la1_0;
  static private int[] jj_la1_1;
  static {
    jj_la1_0();
    jj_la1_1();
  }
  // bit masks of the tokens expected at each choice point
  private static void jj_la1_0() {
    // Example: slot 0 is 0x80000000, which is bit 31, kind 31, the only kind
    // ConditonalORExpression loops on; slot 6 is 0x800 here and 0x80 in jj_la1_1, which is kinds
    // 11 and 39 for AdditiveExpression.
    jj_la1_0 = new int[] {0x80000000,0x0,0x0,0x0,0x0,0x0,0x800,0x800,0x0,0x0,0x7fffffa0,0x7fffe7a0,0xffe000,0x7f000000,0x0,0x0,0x780,};
  }
  private static void jj_la1_1() {
    // Example: slot 4 is 0x78, bits 3 to 6, which is kinds 35 to 38; slots 14 and 15 are 0x800,
    // bit 11, which is kind 43, the optional second-argument separator.
    jj_la1_1 = new int[] {0x0,0x1,0x6,0x6,0x78,0x78,0x80,0x0,0x700,0x600,0x0,0x0,0x0,0x0,0x800,0x800,0x0,};
  }
  /**
   * One chain of recorded scan attempts for each speculative check, jj_2_1 and jj_2_2.
   */
  final private JJCalls[] jj_2_rtns = new JJCalls[2];
  /**
   * True only inside jj_rescan_token, where it makes jj_scan_token log each scanned kind and
   * position.
   */
  private boolean jj_rescan = false;
  /**
   * Counts consumed tokens; once it passes 100, the recorded chains are pruned.
   */
  private int jj_gc = 0;

  /**
   * Line and column counting start at 1. A jj_ntk of -1 means nothing has been read ahead, and
   * each choice slot starts at -1 so that no generation matches it.
   */
  public Expression_Parser(java.io.InputStream stream) {
    jj_input_stream = new SimpleCharStream(stream, 1, 1);
    token_source = new Expression_ParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 17; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  /**
   * Reuses the existing stream and token manager objects and also empties the node stack, which
   * constructors get fresh from the field initializer.
   */
  public void ReInit(java.io.InputStream stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jjtree.reset();
    jj_gen = 0;
    for (int i = 0; i < 17; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public Expression_Parser(java.io.Reader stream) {
    jj_input_stream = new SimpleCharStream(stream, 1, 1);
    token_source = new Expression_ParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 17; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public void ReInit(java.io.Reader stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jjtree.reset();
    jj_gen = 0;
    for (int i = 0; i < 17; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  /**
   * Tokens come only from tm, so jj_input_stream is not assigned.
   */
  public Expression_Parser(Expression_ParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 17; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public void ReInit(Expression_ParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jjtree.reset();
    jj_gen = 0;
    for (int i = 0; i < 17; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  /**
   * Moves token along the chain and fetches from token_source only when nothing was read ahead. On
   * a match it raises jj_gen, and on the 101st match since the last prune, records older than the
   * current generation lose their start token. On a mismatch, token is restored, the wanted kind
   * goes to jj_kind, and a ParseException is thrown.
   */
  final private Token jj_consume_token(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    // Clears the cached kind so the next switch reads it again from the new position.
    jj_ntk = -1;
    if (token.kind == kind) {
      jj_gen++;
      if (++jj_gc > 100) {
        jj_gc = 0;
        for (int i = 0; i < jj_2_rtns.length; i++) {
          JJCalls c = jj_2_rtns[i];
          while (c != null) {
            if (c.gen < jj_gen) c.first = null;
            c = c.next;
          }
        }
      }
      return token;
    }
    token = oldToken;
    jj_kind = kind;
    throw generateParseException();
  }

  /**
   * Extends Error so it can unwind through the boolean scan methods, which declare no exceptions;
   * the same preallocated instance is thrown every time.
   */
  static private final class LookaheadSuccess extends java.lang.Error { }
  final private LookaheadSuccess jj_ls = new LookaheadSuccess();
  /**
   * Returns true when the next scanned token does not have the given kind. Each time the cursor
   * passes the furthest point reached, jj_la drops by one and a token is fetched if needed.
   * Example: with a budget of 2 starting at token, the first scan drops jj_la to 1 and the second
   * to 0, so a match on the second throws jj_ls.
   */
  final private boolean jj_scan_token(int kind) {
    if (jj_scanpos == jj_lastpos) {
      jj_la--;
      if (jj_scanpos.next == null) {
        jj_lastpos = jj_scanpos = jj_scanpos.next = token_source.getNextToken();
      } else {
        jj_lastpos = jj_scanpos = jj_scanpos.next;
      }
    } else {
      jj_scanpos = jj_scanpos.next;
    }
    // During error replay, counts how far the cursor is past token and logs the kind at that
    // position.
    if (jj_rescan) {
      int i = 0; Token tok = token;
      while (tok != null && tok != jj_scanpos) { i++; tok = tok.next; }
      if (tok != null) jj_add_error_token(kind, i);
    }
    if (jj_scanpos.kind != kind) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) throw jj_ls;
    return false;
  }

  /**
   * A public consume with no kind check; like jj_consume_token, it reuses tokens read ahead and
   * raises the generation.
   */
  final public Token getNextToken() {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    jj_gen++;
    return token;
  }

  /**
   * Index 0 returns the starting token itself and index 1 the one after it; tokens are fetched and
   * linked as needed without moving token.
   */
  final public Token getToken(int index) {
    Token t = lookingAhead ? jj_scanpos : token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }

  /**
   * Links any freshly fetched token into the chain so the later consume reuses it, then caches its
   * kind in jj_ntk.
   */
  final private int jj_ntk() {
    if ((jj_nt=token.next) == null)
      return (jj_ntk = (token.next=token_source.getNextToken()).kind);
    else
      return (jj_ntk = jj_nt.kind);
  }

  /**
   * Expected-token sequences gathered for the current error; each entry is an int array of kinds.
   */
  private java.util.Vector jj_expentries = new java.util.Vector();
  private int[] jj_expentry;
  private int jj_kind = -1;
  /**
   * Kinds seen at positions 1 to jj_endpos during replay, for at most 100 positions.
   */
  private int[] jj_lasttokens = new int[100];
  private int jj_endpos;

  /**
   * Appends when pos is one past the current end. Otherwise it stores the sequence so far unless
   * an equal array is already there, then cuts it so position pos holds kind. Example: pos 1 and 2
   * append k1 and k2, then pos 1 stores [k1, k2] and restarts with the new kind at index 0.
   * Positions of 100 or more are ignored.
   */
  private void jj_add_error_token(int kind, int pos) {
    if (pos >= 100) return;
    if (pos == jj_endpos + 1) {
      jj_lasttokens[jj_endpos++] = kind;
    } else if (jj_endpos != 0) {
      jj_expentry = new int[jj_endpos];
      for (int i = 0; i < jj_endpos; i++) {
        jj_expentry[i] = jj_lasttokens[i];
      }
      boolean exists = false;
      for (java.util.Enumeration e = jj_expentries.elements(); e.hasMoreElements();) {
        int[] oldentry = (int[])(e.nextElement());
        if (oldentry.length == jj_expentry.length) {
          exists = true;
          for (int i = 0; i < jj_expentry.length; i++) {
            if (oldentry[i] != jj_expentry[i]) {
              exists = false;
              break;
            }
          }
          if (exists) break;
        }
      }
      if (!exists) jj_expentries.addElement(jj_expentry);
      if (pos != 0) jj_lasttokens[(jj_endpos = pos) - 1] = kind;
    }
  }

  /**
   * Gathers expected kinds from three sources: the kind a failed consume wanted, every slot marked
   * with the current generation expanded through its masks, and sequences replayed from recorded
   * scans. Each single kind becomes a one-element sequence, indexed 0 to 43.
   */
  public ParseException generateParseException() {
    jj_expentries.removeAllElements();
    boolean[] la1tokens = new boolean[44];
    for (int i = 0; i < 44; i++) {
      la1tokens[i] = false;
    }
    if (jj_kind >= 0) {
      la1tokens[jj_kind] = true;
      jj_kind = -1;
    }
    for (int i = 0; i < 17; i++) {
      if (jj_la1[i] == jj_gen) {
        for (int j = 0; j < 32; j++) {
          if ((jj_la1_0[i] & (1<<j)) != 0) {
            la1tokens[j] = true;
          }
          if ((jj_la1_1[i] & (1<<j)) != 0) {
            la1tokens[32+j] = true;
          }
        }
      }
    }
    for (int i = 0; i < 44; i++) {
      if (la1tokens[i]) {
        jj_expentry = new int[1];
        jj_expentry[0] = i;
        jj_expentries.addElement(jj_expentry);
      }
    }
    jj_endpos = 0;
    jj_rescan_token();
    // With pos 0, a non-empty pending sequence is stored and no new one is started.
    jj_add_error_token(0, 0);
    int[][] exptokseq = new int[jj_expentries.size()][];
    for (int i = 0; i < jj_expentries.size(); i++) {
      exptokseq[i] = (int[])jj_expentries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  final public void enable_tracing() {
  }

  final public void disable_tracing() {
  }

  /**
   * For each of the two checks, reruns every recorded scan whose reach goes past the current
   * generation, with jj_rescan set so that jj_scan_token logs what was tried; scans that ended
   * before the error point are skipped.
   */
  final private void jj_rescan_token() {
    jj_rescan = true;
    for (int i = 0; i < 2; i++) {
      JJCalls p = jj_2_rtns[i];
      do {
        if (p.gen > jj_gen) {
          jj_la = p.arg; jj_lastpos = jj_scanpos = p.first;
          switch (i) {
            case 0: jj_3_1(); break;
            case 1: jj_3_2(); break;
          }
        }
        p = p.next;
      } while (p != null);
    }
    jj_rescan = false;
  }

  /**
   * Reuses the first record whose gen is not past jj_gen, or appends a new one, and stores as gen
   * jj_gen plus the tokens scanned (xla minus jj_la). Example: a scan that used both of its 2
   * tokens at generation 5 records 7, so it is replayed only for errors at generations below 7.
   */
  final private void jj_save(int index, int xla) {
    JJCalls p = jj_2_rtns[index];
    while (p.gen > jj_gen) {
      if (p.next == null) { p = p.next = new JJCalls(); break; }
      p = p.next;
    }
    p.gen = jj_gen + xla - jj_la; p.first = token; p.arg = xla;
  }

  /**
   * Linked record of one speculative scan: the generation it reached, its start token, its budget
   * and the next record.
   */
  static final class JJCalls {
    int gen;
    Token first;
    int arg;
    JJCalls next;
  }

}
