/*
 * Checks that PlotData.samplePlotData has no object ID column until one is generated, and that the
 * generated column numbers the rows from 0. It also checks that deleting a row removes it from the
 * plot columns, the filters and the ID column alike.
 */
package com.tormeren.votable;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlotDataTest {

    @Test
    public void objectIdColumnNumbersRowsAndSurvivesDeletion() {
        PlotData pd = PlotData.samplePlotData();
        assertNull(pd.getObjectIDColumn());
        assertEquals(-1, pd.getObjectIDColumnIndex());
        assertTrue(pd.generateObjectIDColumn());
        DataDisplayColumn oid = pd.getObjectIDColumn();
        assertArrayEquals(new String[] {"0", "1", "2"}, oid.getData());
        assertEquals(0, pd.getObjectIDColumnIndex());

        pd.deletePointAt(1);
        assertEquals(2, pd.getNumOfRows());
        assertArrayEquals(new Double[] {4.0, 2.0}, pd.getPlotColumn(1).getData());
        assertArrayEquals(new boolean[] {true, true}, pd.getPlotFilter(0).getData());
        assertArrayEquals(new String[] {"0", "2"}, oid.getData());

        // An index past the last row leaves the table unchanged.
        pd.deletePointAt(5);
        assertEquals(2, pd.getNumOfRows());
    }
}
