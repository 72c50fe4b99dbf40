/*
 * Checks that ColumnExprParser evaluates an expression over the $n columns of samplePlotData once
 * per row, into a derived PlotColumn or a boolean PlotFilter. It also checks the error code and
 * column number it reports on failure.
 */
package ptolemy.plot;

import static org.junit.Assert.*;

import com.tormeren.votable.PlotColumn;
import com.tormeren.votable.PlotData;
import com.tormeren.votable.PlotFilter;

import org.junit.Test;

public class ColumnExprParserTest {

    @Test
    public void derivedColumnIsFilledRowByRow() {
        PlotData pd = PlotData.samplePlotData();
        // Removing the third value and appending null leaves a null in row 2 of that column.
        pd.getPlotColumn(1).remove(2);
        pd.getPlotColumn(1).addData(null);
        PlotColumn col = new PlotColumn();
        assertTrue(new ColumnExprParser(pd).parseAndEvaluate("$1 * 2 + $2", col));
        // A null operand makes that row's result null instead of failing the whole column.
        assertArrayEquals(new Double[] {6.0, 9.0, null}, col.getData());
    }

    @Test
    public void filterIsFilledRowByRow() {
        PlotFilter filter = new PlotFilter();
        assertTrue(new ColumnExprParser(PlotData.samplePlotData()).parseAndEvaluate("$1 < 3 && $2 > 4", filter));
        assertArrayEquals(new boolean[] {false, true, false}, filter.getData());
    }

    @Test
    public void badReferencesAndNumericFilterFail() {
        ColumnExprParser cep = new ColumnExprParser(PlotData.samplePlotData());
        // Column numbers outside the table, $0 included, fail with error code 4 and give back the
        // number as typed; a numeric expression for a filter fails with code 5.
        assertFalse(cep.parseAndEvaluate("$9 > 1", new PlotFilter()));
        assertEquals(4, cep.getErrorCode());
        assertEquals("9", cep.getColumnNumber());
        cep = new ColumnExprParser(PlotData.samplePlotData());
        assertFalse(cep.parseAndEvaluate("$0 > 1", new PlotFilter()));
        assertEquals("0", cep.getColumnNumber());
        cep = new ColumnExprParser(PlotData.samplePlotData());
        assertFalse(cep.parseAndEvaluate("$1 * 2", new PlotFilter()));
        assertEquals(5, cep.getErrorCode());
    }
}
