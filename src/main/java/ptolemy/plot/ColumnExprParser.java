package ptolemy.plot;

import com.tormeren.exprparser.Expression_Parser;
import com.tormeren.votable.PlotColumn;
import com.tormeren.votable.PlotData;
import com.tormeren.votable.PlotFilter;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * Evaluates an expression over plot columns, where a column is written $N with N counted from 1.
 * parseExpression splits the text into pairs of (text before the reference, column) plus a
 * trailing suffix. Each row then gets its values substituted and the resulting string is
 * evaluated. Neither _colNumExpr nor _suffix is ever cleared, so one instance handles one
 * expression.
 */
public class ColumnExprParser {

    //class for storing the column number and the corresponding 
    //pre-expression string starting from the beginning of the expression
    class ColNumExpr {
        private String _expr;

        private int _colNum;

        public ColNumExpr() {
            _expr = null;
            _colNum = 0;
        }

        public ColNumExpr(int colNum, String expr) {
            _expr = expr;
            _colNum = colNum;
        }

        public void setExpr(String expr) {
            _expr = expr;
        }

        public void setColNum(int colNum) {
            _colNum = colNum;
        }

        public String getExpr() {
            return _expr;
        }

        public int getColNum() {
            return _colNum;
        }
    };

    private PlotData _plotdata; //plot data associated with this class

    private StringBuffer _suffix = new StringBuffer(); // suffix string 

    //of the expresions starting from 
    // the end of Column expressions 

    private Vector _colNumExpr = new Vector(); // Vector to hold 

    //of ColNumExpr objects

    final static int OutOfRangeARef = 4; // column ref is invalid or out of range

    private final static int ParsingFailed = 5; // parsing failed

    private int _errorCode; //record the type of error occured 

    private String _colNumStr = ""; // the offending column reference

    private final static int MAX_COL_DIGITS = 3; // max digits, cols start from 

    //1 and go up to 999

    private final static char COL_PREFIX_CHAR = '$'; // the '$' preceding the 

    //column number.

    public ColumnExprParser(PlotData plotdata) {
        _plotdata = plotdata;
    }

    /**
     * takes an expression string and break it in and build up the _colNumExpr vector.
     * @param expr  an expression string
     * @return boolean true (no error), false (failed parsing)
     */
    private boolean parseExpression(String expr) {
        // Example: "$1 + $2 * 3" yields ("", column 0) and (" + ", column 1), with suffix " * 3".
        // A row holding 1.5 and 2.0 becomes "1.5 + 2.0 * 3".
        int parseStartIndex = 0;
        int parseEndIndex = 0;

        //scan the expression for $ column references
        for (int i = 0; i < expr.length(); i++) {
            if (expr.charAt(i) == COL_PREFIX_CHAR) {
                int index = 0;

                //a $ should be followed by a digit otherwise syntax error
                if (i + 1 < expr.length()
                        && Character.isDigit(expr.charAt(i + 1))) {
                    int position = i;
                    // At most MAX_COL_DIGITS digits are consumed. In "$1234" the reference is
                    // column 123, and the "4" stays as literal text at the start of the next
                    // segment.
                    char[] intCharString = new char[MAX_COL_DIGITS];
                    //collect the digits of the column number
                    while ((i + 1 < expr.length())
                            && Character.isDigit(expr.charAt(i + 1))
                            && index < MAX_COL_DIGITS) {
                        intCharString[index++] = expr.charAt(i + 1);
                        i++;
                    }

                    parseEndIndex = position - 1;
                    String colRef = new String(intCharString, 0, index);
                    int colIndex;
                    try {
                        colIndex = Integer.parseInt(colRef);
                        // Converts to zero-based. $0 and references past the last column fail with
                        // OutOfRangeARef.
                        if (--colIndex < 0
                                || colIndex >= _plotdata.getNumOfPlotColumns()) {
                            _errorCode = OutOfRangeARef;
                            _colNumStr = colRef;
                            return (false);
                        }
                    } catch (NumberFormatException nfe) {
                        System.err.println(nfe.getMessage());
                        _errorCode = OutOfRangeARef;
                        _colNumStr = colRef;
                        return (false);
                    }

                    String expString = expr.substring(parseStartIndex,
                            parseEndIndex + 1);
                    ColNumExpr colNumExpr = new ColNumExpr(colIndex, expString);
                    _colNumExpr.addElement(colNumExpr);

                    // parseStartIndex should hold the position, right 
                    // after the column reference
                    if (i < expr.length()) {
                        // The next segment starts right after the last digit consumed.
                        parseStartIndex = i + 1;
                    }
                } else {
                    // A '$' not followed by a digit is also reported as OutOfRangeARef. _colNumStr
                    // then holds the following character, or is empty when '$' ends the
                    // expression.
                    _errorCode = OutOfRangeARef;
                    _colNumStr = (i + 1 < expr.length())
                            ? String.valueOf(expr.charAt(i + 1)) : "";
                    return (false);
                }
            }
        }
        String suffixStr = "";
        // When the last reference ends the expression, parseStartIndex equals the length and the
        // suffix is empty.
        if (parseStartIndex >= 0 && parseStartIndex <= expr.length()) {
            suffixStr = expr.substring(parseStartIndex);
        }
        _suffix.append(suffixStr); // copy the suffix string

        return (true);
    }

    /**
     * this method replaces each column ref with the actual value
     * of the column for the specified row and returns the 
     * completely substituted expression string, or null if a value is missing.
     */
    private String substituteData(int row) {
        StringBuffer evaluatedExpr = new StringBuffer();
        Double num = null;
        ColNumExpr colNumExpr;

        for (int i = 0; i < _colNumExpr.size(); i++) {
            colNumExpr = (ColNumExpr)_colNumExpr.elementAt(i);
            evaluatedExpr.append(colNumExpr.getExpr());

            //add the data from colIndex column to the string. 
            //The next string to be appended normally should be 
            //the suffix string.
            PlotColumn plotcol = _plotdata.getPlotColumn(colNumExpr.getColNum());
            num = plotcol.getData(row);
            // A missing cell in any referenced column makes the whole row missing.
            if (num == null)
                return null;

            // Double's string form, such as 2.0 or 1.0E10, is what gets placed in the expression
            // text.
            evaluatedExpr.append(num);
        }
        evaluatedExpr.append(_suffix);

        return evaluatedExpr.toString();
    }

    private boolean evaluateExpression(PlotColumn plotcol) {
        int numOfRows = _plotdata.getNumOfRows();
        boolean anyEvaluated = false;

        // Exactly one value is added per row, keeping plotcol aligned with the data rows. Missing
        // or unevaluable rows get null.
        for (int i = 0; i < numOfRows; i++) {
            String evaluatedExpString = substituteData(i);
            if (evaluatedExpString == null)
                plotcol.addData(null);
            else {
                try {
                    ByteArrayInputStream bestream = new ByteArrayInputStream(
                            evaluatedExpString.getBytes());
                    Expression_Parser parser = new Expression_Parser(bestream);
                    String result = parser.parseExpression().eval().toString();
                    // The result's string form must parse as a Double; otherwise the
                    // NumberFormatException is handled like an evaluation failure.
                    plotcol.addData(new Double(result));
                    anyEvaluated = true;
                } catch (Exception ex) {
                    System.out.println("Exception while evaluation of "
                            + evaluatedExpString);
                    System.err.println(ex.getMessage());
                    // A failure before any row has evaluated is taken as a bad expression and
                    // aborts with ParsingFailed, leaving plotcol partly filled. After at least one
                    // success, it is taken as bad data in that row. Rows with missing values do
                    // not count as successes.
                    if (anyEvaluated == false) {
                        _errorCode = ParsingFailed;
                        return (false);
                    } else {
                        plotcol.addData(null);
                    }
                } catch (Error err) {
                    // Errors thrown while parsing are handled the same way as exceptions.
                    System.err.println(err.getMessage());
                    if (anyEvaluated == false) {
                        _errorCode = ParsingFailed;
                        return (false);
                    } else {
                        plotcol.addData(null);
                    }
                }
            }
        }
        return true;
    }

    private boolean evaluateExpression(PlotFilter filter) {
        int numOfRows = _plotdata.getNumOfRows();
        boolean anyEvaluated = false;

        for (int i = 0; i < numOfRows; i++) {
            String evaluatedExpString = substituteData(i);

            // Missing rows are recorded as false, so the filter keeps one entry per row.
            if (evaluatedExpString == null)
                filter.addData(new Boolean(false));
            else {
                try {
                    ByteArrayInputStream bestream = new ByteArrayInputStream(
                            evaluatedExpString.getBytes());
                    Expression_Parser parser = new Expression_Parser(bestream);
                    // A non-Boolean result throws ClassCastException, which is handled like an
                    // evaluation failure.
                    Boolean result = (Boolean)parser.parseExpression().eval();
                    filter.addData(result);
                    anyEvaluated = true;
                } catch (Exception ex) {
                    System.out.println("Exception while evaluation of "
                            + evaluatedExpString);
                    System.out.println(ex.getMessage());
                    if (anyEvaluated == false) {
                        _errorCode = ParsingFailed;
                        return (false);
                    } else {
                        filter.addData(new Boolean(false));
                    }
                } catch (Error err) {
                    System.out.println(err.getMessage());
                    if (anyEvaluated == false) {
                        _errorCode = ParsingFailed;
                        return (false);
                    } else {
                        filter.addData(new Boolean(false));
                    }
                }
            }
        }//outer for
        return true;
    }

    public boolean parseAndEvaluate(String expression, PlotColumn plotcol) {
        // On false, getErrorCode() tells OutOfRangeARef from ParsingFailed. _errorCode is never
        // reset, so it is meaningful only after a failed call.
        if (parseExpression(expression) != true)
            return false;
        return (evaluateExpression(plotcol));
    }

    public boolean parseAndEvaluate(String expression, PlotFilter filter) {
        if (parseExpression(expression) != true)
            return false;
        return (evaluateExpression(filter));
    }

    public int getErrorCode() {
        return _errorCode;
    }

    /**
     * Set only by OutOfRangeARef failures.
     */
    public String getColumnNumber() {
        return _colNumStr;
    }
}
