/*
 * Holds shared constants and stateless helpers for the plotting interface: font descriptors,
 * display limits, size scale factors, image paths and coordinate-system labels. The helper methods
 * set a component's cursor or font, format numbers for display, render a value in its column's
 * datatype, search for a substring, and build a fully filled GridBagConstraints. The methods keep
 * no state, but the public static fields that are not final are shared settings that any caller
 * can change.
 */
package com.tormeren.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class JVTUtil{
    /**
     * Each descriptor uses the family-STYLE-size form that Font.decode parses, as the font helpers
     * below do.
     */
    public static final String PLOT_FONT_PLAIN = "Helvetica-PLAIN-12";
    public static final String PLOT_FONT_BOLD  = "Helvetica-BOLD-12";
    public static final String TITLE_FONT_BOLD = "Helvetica-BOLD-14";
    public static final String SUPERSCRIPT_FONT_PLAIN = "Helvetica-PLAIN-9";

    //filter list should show all data columns
    public static final String NO_FILTER = "All";
    public static final int MAX_ROWS_COUNT = 6;

    public static final int VOTABLE_TEXT_INPUT_WIDTH = 25;
    public static final int NO_OF_ROWS_DISPLAYED = 100;
    /**
     * Each pair gives the two states of one flag, so every DISPLAYING_ constant is false and every
     * NOT_DISPLAYED constant is true.
     */
    public static final boolean DISPLAYING_VOTABLE = false;
    public static final boolean VOTABLE_NOT_DISPLAYED = true;

    public static final boolean DISPLAYING_DATA = false;
    public static final boolean DATA_NOT_DISPLAYED = true;

    /**
     * These flags, and the image paths, colour and strings below that are not final, can be
     * reassigned at run time, and the change is seen everywhere.
     */
    public static boolean SHOW_VOTABLE = true;
    public static boolean SHOW_DATA = true;

    public static String SMALL_IMAGE_PATH ="/ptolemy/plot/smallImg/";
    public static String LARGE_IMAGE_PATH ="/ptolemy/plot/img/";

    //scale factors applied to the preferred width and height,
    //used as percentage values
    public static final double WIDTH_PERCENTAGE = 0.822;
    /**
     * For example, a preferred width of 1000 pixels scaled by WIDTH_PERCENTAGE gives 822.
     */
    public static final double HEIGHT_PERCENGAGE = 0.892;
    public static final double HEIGHT_PERCENTAGE_SUBAPP = 0.952;
    public static final double WIDTH_PERCENTAGE_WITHOUT_TOOLBAR = 0.952;


    public static Color BUTTONS_COLOR = Color.lightGray;

    public static String PSPL_DUMMY_STRING = "   ";

    public static char CATALOGUE_SEPARATOR_OPEN = '{';
    public static char CATALOGUE_SEPARATOR_CLOSE = '}';

    public static String APP_TITLE_PREFIX = "VOPlot - ";

    /**
     * Kept in the same order as COOSYS_LEGEND, so one index picks both a name and its label
     * wrapper; for example, index 1 pairs Aitoff with "AIT(" and ")".
     */
    public static final String[] COOSYS_NAME={"Mollweide", "Aitoff", "Mercator",
                                              "Sinusoidal", "Simple"};
    //each name gets a prefix and a suffix used to
    //put the coordinate system in the Y-axis label
    public static final String[][] COOSYS_LEGEND = { {"MOL(", ")"},
                                                    {"AIT(", ")"},
                                                    {"MER(", ")"},
                                                    {"SIN(", ")"},
                                                    {"SMP(", ")"}
                                                   };


//factor converting a natural logarithm to a base 10 logarithm
    public static double _LOG10SCALE = 1d/Math.log(10d);


    /**
     * Nothing here restores the cursor, so each call needs a matching showDefaultCursor, including
     * on error paths.
     */
    public static void showWaitCursor(Component comp){
        comp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    public static void showDefaultCursor(Component comp){
        comp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    public static void usePlainFont(Component comp){
        // The descriptor is parsed again on every call.
        comp.setFont(Font.decode(JVTUtil.PLOT_FONT_PLAIN));
    }
    public static void useBoldFont(Component comp){
        comp.setFont(Font.decode(JVTUtil.PLOT_FONT_BOLD));
    }
    /**
     * Picks the formatter by magnitude: exact zero and values whose absolute value is strictly
     * between 0.01 and 1000 use formatSmallNumbers, while everything else, including 0.01, 1000
     * and both infinities, uses formatLargeNumbers. For example, 12.5 takes the small format and
     * 0.005 or 2500 the large one.
     */
    public static String applyProperFormat(double number, DecimalFormat formatSmallNumbers, DecimalFormat formatLargeNumbers){
        // NaN fails every comparison below and would otherwise reach the large format, so it gets
        // a fixed message first.
        if (Double.isNaN(number)) return "Invalid number";

        if((number<1000 && number > 0.01) || (number> -1000 && number<-0.01) || number==0)
            return formatSmallNumbers.format(number);
        else
            return formatLargeNumbers.format(number);
    }

    /**
     * Formats at most the first two entries with up to four fraction digits and no trailing zeros,
     * rounding half-even. For example, 3.14159 becomes 3.1416 and 2.0 becomes 2. The result always
     * has length 2, and a slot with no input stays null.
     */
    public static String[] setNoDecimalDigits(double[] number){
        String[] result=new String[2];
        NumberFormat numberFormat= new DecimalFormat("#.####");
        for (int i=0; i<number.length && i< 2; i++) {
            if (Double.isNaN(number[i])) result[i] = "Invalid number";
            else
                result[i] = numberFormat.format(number[i]);
        }
        return result;
    }

    //datatypeFormat uses the codes of Column.getDatatypeIntegerFormat():
    //1 string, 2 unsignedByte, 3 short, 4 int, 5 long, 6 float, 7 double
    public static String getInOriginalFormat(Double doubleResult, int datatypeFormat){
        // A null value, or a code outside 1 to 7 such as 0 for a column with no datatype, yields
        // the empty string.
        String result="";
        if (doubleResult==null) return result;
        // Code 1 keeps Double.toString, so a whole value still shows its fraction, as in 5.0.
        if (datatypeFormat==1){
            result=doubleResult.toString();
        }else{
            // The Java casts truncate toward zero, so 3.9 with code 4 gives "3". Code 2 is cast to
            // short, so 300.7 gives "300", and code 6 keeps float precision, so 1.23456789012
            // prints as 1.2345679.
            double dbl=doubleResult.doubleValue();
            if (datatypeFormat==2)
                result+=(short)dbl;
            else if (datatypeFormat==3)
                result+=(short)dbl;
            else if (datatypeFormat==4)
                result+=(int)dbl;
            else if (datatypeFormat==5)
                result+=(long)dbl;
            else if (datatypeFormat==6)
                result+=(float)dbl;
            else if (datatypeFormat==7)
                result+=dbl;
        }
        return result;
    }

    /**
     * Case-sensitive substring search: returns true when expression occurs anywhere in
     * stringToTest. Null or empty arguments, or an expression longer than the string, return
     * false.
     */
    public static boolean matches(String stringToTest, String expression){
        if (stringToTest==null || expression==null || expression.length()==0 || stringToTest.length()==0) return false;
        if (stringToTest.length()<expression.length()) return false;
        char[] str=stringToTest.toCharArray();
        char[] expr=expression.toCharArray();
        //initialising index to the beginning of the array
        int str_index=0;
        int expr_index=0;
        //try to find a perfect match
        boolean matchFound=false;
        while(str_index<str.length){
            if(str[str_index]==expr[expr_index]){
                str_index++;
                expr_index++;
                //if the match was found, return true
                if (expr.length==expr_index){
                    matchFound=true;
                    break;
                }
            //restart one position after the start of the failed partial match
            }else{
                // Searching "aab" for "ab": index 0 matches 'a', the mismatch at index 1 resets to
                // index 1, and the match then completes at index 2. When expr_index is 0, this
                // step still advances one position, so the loop always ends.
                str_index=str_index-expr_index+1;
                expr_index=0;
            }//end else
        }//end while


        return matchFound;
    }

    /**
     * Fills every field of a new GridBagConstraints in one call; the Insets object is stored as
     * passed, not copied.
     */
    public static GridBagConstraints getGridBagConstraintsInstance(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady){
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = gridwidth;
        gridBagConstraints.gridheight = gridheight;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.anchor = anchor;
        gridBagConstraints.fill = fill;
        gridBagConstraints.insets = insets;
        gridBagConstraints.ipadx = ipadx;
        gridBagConstraints.ipady = ipady;
        return gridBagConstraints;
    }
}
