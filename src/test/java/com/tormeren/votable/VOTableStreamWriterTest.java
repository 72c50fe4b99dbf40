package com.tormeren.votable;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import org.junit.Test;

import voi.vowrite.VOTableField;
import voi.vowrite.VOTableLink;
import voi.vowrite.VOTableStreamWriter;
import voi.vowrite.VOTableTable;

public class VOTableStreamWriterTest {

    @Test
    public void writtenTableReadsBackWithSameFieldsAndCells() throws Exception {
        SAVOTParser sample = new SAVOTParser(SAVOTParserTest.sampleUrl());
        VOTableTable table = (VOTableTable) sample.getVOTableTableMetaData().returnClone();
        VOTableField mag = new VOTableField();
        mag.setName("Vmag");
        mag.setDataType("float");
        mag.setUnit("mag");
        mag.setUcd("PHOT_JHN_V");
        VOTableLink link = new VOTableLink();
        link.setHref("http://localhost/v?a=1&b=2");
        Vector links = new Vector();
        links.addElement(link);
        mag.addAllLink(links);
        VOTableField name = new VOTableField();
        name.setName("Name");
        name.setDataType("char");
        table.addField(mag);
        table.addField(name);
        assertEquals(0, sample.getVOTableTableMetaData().getNumOfField());

        StringWriter text = new StringWriter();
        VOTableStreamWriter vos = new VOTableStreamWriter(new PrintWriter(text));
        vos.writeVOTable(sample.getVOTableMetaData());
        vos.writeResource(sample.getVOTableResourceMetaData());
        vos.writeTable(table);
        vos.addRow(new String[] {"1.5", "A<B & \"C\""}, 2);
        vos.addRow(new String[] {null, "Deneb", "ignored"}, 2);
        vos.endTable();
        vos.endResource();
        vos.endVOTable();

        SAVOTParser back = new SAVOTParser(new ByteArrayInputStream(text.toString().getBytes("UTF-8")));
        PlotData pd = back.getPlotData();
        assertEquals("Bright Star Sample", pd.getCatalogueName());
        assertEquals(1, pd.getNumOfPlotColumns());
        PlotColumn col = pd.getPlotColumn(0);
        assertEquals("mag", col.getUnit());
        assertEquals("PHOT_JHN_V", col.getUCD());
        assertArrayEquals(new Double[] {1.5, null}, col.getData());
        assertEquals("http://localhost/v?a=1&b=2", col.getVOField().getLink(0).getHref());
        assertArrayEquals(new String[] {"A<B & \"C\"", "Deneb"}, pd.getDataDisplayColumn(0).getData());
        assertEquals("BrightStars", back.getVOTableResourceMetaData().getName());
        assertEquals("B1950", back.getVOTableResourceMetaData().getCOOSYS(0).getEquinox());
        assertEquals("QUERY_STATUS", back.getVOTableMetaData().getInfo(0).getName());
    }
}
