/*
 * Checks SAVOTParser on examples/stars.xml, read from a URL or from a stream. The tests cover how
 * FIELDs are split into plot and display columns, how values, units and descriptions carry over,
 * and what VOTable, resource and table metadata is exposed. They also check the static helpers
 * that turn sexagesimal RA and DEC text into degrees. The sample is found relative to the working
 * directory.
 */
package com.tormeren.votable;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import voi.vowrite.VOTable;
import voi.vowrite.VOTableResource;
import voi.vowrite.VOTableTable;

public class SAVOTParserTest {

    static String sampleUrl() {
        // A file URL, since this constructor takes a URL string.
        return new File("examples/stars.xml").toURI().toString();
    }

    @Test
    public void sampleParsesToPlotAndDisplayColumns() {
        PlotData pd = new SAVOTParser(sampleUrl()).getPlotData();
        assertEquals("Bright Star Sample", pd.getCatalogueName());
        // Five numeric plot columns, two text display columns and sixteen rows.
        assertEquals(5, pd.getNumOfPlotColumns());
        assertEquals(2, pd.getNumOfDataDisplayColumns());
        assertEquals(16, pd.getNumOfRows());
        PlotColumn ra = pd.getPlotColumn(0);
        assertEquals("RA", ra.getName());
        assertEquals("double", ra.getDatatype());
        assertEquals(101.287, ra.getData(0).doubleValue(), 0.001);
        assertEquals(-16.716, pd.getPlotColumn(1).getData(0).doubleValue(), 0.001);
        assertEquals(-1.46, pd.getPlotColumn(2).getData(0).doubleValue(), 1e-9);
        // Row 14 has no parallax and reads back as null, not zero.
        assertNull(pd.getPlotColumn(4).getData(14));
        assertEquals("Name", pd.getDataDisplayColumn(0).getName());
        assertEquals("Deneb", pd.getDataDisplayColumn(0).getData(14));
        assertEquals("mas", pd.getPlotColumn(4).getUnit());
        assertEquals("Trigonometric parallax", pd.getPlotColumn(4).getVOField().getDescription());
    }

    @Test
    public void raAndDecOfNoOrAnotherDatatypeKeepTheColumnsInLine() throws Exception {
        // RA loses its datatype and DEC is declared unicodeChar; both must still be read as
        // positions, and the later columns must stay in place, which is checked through Vmag and
        // parallax.
        String xml = new String(Files.readAllBytes(new File("examples/stars.xml").toPath()), "UTF-8")
                .replace("name=\"RA\" datatype=\"char\"", "name=\"RA\"")
                .replace("name=\"DEC\" datatype=\"char\"", "name=\"DEC\" datatype=\"unicodeChar\"");
        PlotData pd = new SAVOTParser(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getPlotData();
        assertEquals(5, pd.getNumOfPlotColumns());
        assertEquals(101.287, pd.getPlotColumn(0).getData(0).doubleValue(), 0.001);
        assertEquals(-16.716, pd.getPlotColumn(1).getData(0).doubleValue(), 0.001);
        assertEquals(-1.46, pd.getPlotColumn(2).getData(0).doubleValue(), 1e-9);
        assertEquals(379.21, pd.getPlotColumn(4).getData(0).doubleValue(), 1e-9);
    }

    @Test
    public void missingSourceLeavesNoPlotData() {
        // A source that cannot be read yields null instead of an exception.
        assertNull(new SAVOTParser(new File("no-such-file.xml").toURI().toString()).getPlotData());
    }

    @Test
    public void metaDataOfVOTableResourceAndTable() {
        SAVOTParser parser = new SAVOTParser(sampleUrl());
        VOTable votable = parser.getVOTableMetaData();
        assertTrue(votable.getDescription().startsWith("Sample VOTable"));
        assertEquals("J2000", votable.getDefinitions().getCOOSYS(0).getEquinox());
        assertEquals("QUERY_STATUS", votable.getInfo(0).getName());
        VOTableResource resource = parser.getVOTableResourceMetaData();
        assertEquals("BrightStars", resource.getName());
        // The resource keeps its own COOSYS, apart from the one in the VOTable definitions.
        assertEquals("B1950", resource.getCOOSYS(0).getEquinox());
        VOTableTable table = parser.getVOTableTableMetaData();
        assertEquals("stars", table.getId());
        // The table metadata comes back without FIELD entries.
        assertEquals(0, table.getNumOfField());
    }

    @Test
    public void raConversion() {
        // RA is read as hours: 12h30m = 12.5 × 15 = 187.5 degrees. Seconds may be left out, but a
        // single token, a non-number or blank text gives null.
        assertEquals(187.5, SAVOTParser.extractRA("12 30 00").doubleValue(), 1e-4);
        assertEquals(187.5, SAVOTParser.extractRA("12 30").doubleValue(), 1e-4);
        assertNull(SAVOTParser.extractRA("1230"));
        assertNull(SAVOTParser.extractRA("12 x 00"));
        assertNull(SAVOTParser.extractRA("  "));
    }

    @Test
    public void decConversion() {
        // The sign applies to the whole value even when the degrees are 00, so -00 30 gives -0.5;
        // decimal degrees without spaces, and null, give null.
        assertEquals(-12.5, SAVOTParser.extractDEC("-12 30 00").doubleValue(), 1e-4);
        assertEquals(-0.5, SAVOTParser.extractDEC("-00 30 00").doubleValue(), 1e-4);
        assertEquals(12.5, SAVOTParser.extractDEC("+12 30").doubleValue(), 1e-4);
        assertNull(SAVOTParser.extractDEC("+12.5"));
        assertNull(SAVOTParser.extractDEC(null));
    }
}
