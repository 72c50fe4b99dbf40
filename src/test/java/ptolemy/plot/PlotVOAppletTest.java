/*
 * Runs PlotVOApplet inside AppletHost on examples/stars.xml and drives its PlotButtons panel. The
 * tests plot column pairs with overlay, log axes, a sky projection and histograms, create a data
 * subset through its modal dialog, write VOTables back and serialize plot properties. Buttons that
 * open a modal dialog are pressed by posting to the AWT event queue while the test thread polls
 * for the dialog; other buttons are dispatched directly on the test thread. Each test starts a
 * fresh host and disposes of it afterwards.
 */
package ptolemy.plot;

import static org.junit.Assert.*;
import static ptolemy.plot.PlotFormatterDialogTest.*;

import applethost.AppletHost;

import com.tormeren.applets.PlotButtons;
import com.tormeren.applets.PlotVOApplet;
import com.tormeren.votable.PlotData;
import com.tormeren.votable.PlotFilter;
import com.tormeren.votable.SAVOTParser;
import com.tormeren.votable.VOTableWriter;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives a PlotVOApplet started by the applet host on the sample VOTable. */
public class PlotVOAppletTest {
    AppletHost host;
    PlotVOApplet applet;
    PlotButtons buttons;
    /**
     * The Choices of PlotButtons in tree order, used as X column, Y column, data subset and
     * projection.
     */
    Vector choices;

    @Before
    public void start() throws Exception {
        applet = new PlotVOApplet();
        host = new AppletHost(applet, new String[] {"votable=examples/stars.xml"});
        host.start();
        buttons = (PlotButtons) find(host, PlotButtons.class, new Vector()).elementAt(0);
        choices = find(buttons, Choice.class, new Vector());
    }

    @After
    public void stop() {
        // Releases the host started for this test, so each test works on its own applet.
        host.dispose();
    }

    Button button(String label) {
        Vector all = find(buttons, Button.class, new Vector());
        for (int i = 0; i < all.size(); i++) {
            if (((Button) all.elementAt(i)).getLabel().equals(label))
                return (Button) all.elementAt(i);
        }
        throw new AssertionError("no button " + label);
    }

    void press(String label) {
        Button b = button(label);
        // dispatchEvent runs the action on the test thread before press returns.
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
    }

    /** Presses b through the event queue, so that a modal dialog it opens does not block. */
    static void post(Button b) {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    /** The shown dialog of that type (and title), waited for up to five seconds. */
    static Dialog shown(Class type, String title) throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            Window[] all = Window.getWindows();
            for (int i = 0; i < all.length; i++) {
                // A null title accepts any showing dialog of the given type.
                if (type.isInstance(all[i]) && all[i].isShowing()
                        && (title == null || title.equals(((Dialog) all[i]).getTitle())))
                    return (Dialog) all[i];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** The text of the message box shown with that title, which is then closed. */
    static String message(String title) throws Exception {
        Dialog box = shown(Dialog.class, title);
        String text = ((TextArea) find(box, TextArea.class, new Vector()).elementAt(0)).getText();
        // The box's first TextArea holds the text, and its first Button closes the box; the click
        // is posted because the box is modal and is served by the event thread.
        post((Button) find(box, Button.class, new Vector()).elementAt(0));
        // The empty task runs only after the posted click has closed the box and the handler that
        // opened it has returned, so the caller's checks see the finished state.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        return text;
    }

    void plot(String x, String y) {
        ((Choice) choices.elementAt(0)).select(x);
        ((Choice) choices.elementAt(1)).select(y);
        // Choices are selected by item text; Plot then reads the current X and Y choices.
        press("Plot");
    }

    Vector points(int dataset) {
        Plot plot = (Plot) find(host, Plot.class, new Vector()).elementAt(0);
        // _points holds one Vector of PlotPoint for each dataset of the first Plot in the host.
        return (Vector) plot._points.elementAt(dataset);
    }

    static PlotFilter subset(PlotData pd, String name, String condition) {
        PlotFilter pf = new PlotFilter();
        pf.setName(name);
        // Fails the test if the condition cannot be evaluated; the filter is registered in pd only
        // after it has been filled.
        assertTrue(new ColumnExprParser(pd).parseAndEvaluate(condition, pf));
        pd.addPlotFilter(pf);
        return pf;
    }

    @Test
    public void overlayAndLogAxes() {
        plot("B-V", "Vmag");
        Plot plot = (Plot) find(host, Plot.class, new Vector()).elementAt(0);
        // The second point carries row 1's B-V of 0.15 and Vmag of -0.74, and the Y label adds the
        // unit in brackets.
        assertEquals(0.15, ((PlotPoint) points(0).elementAt(1)).x, 1e-9);
        assertEquals(-0.74, ((PlotPoint) points(0).elementAt(1)).y, 1e-9);
        assertEquals("Vmag [mag]", plot.getYLabel());
        assertEquals("Bright Star Sample", plot.getTitle());

        box(buttons, "Overlay").setState(true);
        box(buttons, "Log Y").setState(true);
        // With Overlay on, the new pair becomes a second plot; only 15 of the 16 rows give a point
        // (row 14 has no parallax), and Log Y stores log10 of each value.
        plot("Vmag", "Plx");
        assertEquals(2, applet.getNumPlots());
        assertEquals(15, points(1).size());
        assertEquals(Math.log10(379.21), ((PlotPoint) points(1).elementAt(0)).y, 1e-9);

        box(buttons, "Overlay").setState(false);
        box(buttons, "Log X").setState(true);
        // With Overlay off, a single plot is left, and with Log X on, only 9 of the 16 rows are
        // plotted.
        plot("B-V", "Vmag");
        assertEquals(1, applet.getNumPlots());
        assertEquals(9, points(0).size());
    }

    @Test
    public void createDataSubsetThroughItsDialog() throws Exception {
        post(button("Create data subset"));
        PlotFilterAWTDialog dialog = (PlotFilterAWTDialog) shown(PlotFilterAWTDialog.class, null);
        dialog._filterNameField.setText("bright");
        // $99 names no column, so OK shows an error box, adds no subset and leaves the dialog open
        // for correction.
        dialog._filterExprField.setText("$99 < 0.5");
        post(dialog._buttonOK);
        assertEquals("Invalid column number : $99. Please check the expression.", message("Error"));
        Choice filters = (Choice) choices.elementAt(2);
        assertEquals(1, filters.getItemCount());
        assertTrue(dialog.isShowing());

        dialog._filterExprField.setText("$3 < 0.5");
        post(dialog._buttonOK);
        // A valid expression closes the dialog and adds the subset name to the subset Choice after
        // its first item.
        assertEquals("Created data subset 'bright' successfully.", message("Success"));
        assertFalse(dialog.isShowing());
        assertEquals("bright", filters.getItem(1));
        filters.select("bright");
        plot("B-V", "Vmag");
        assertEquals(9, points(0).size());
        // The legend reads Y vs X, followed by the subset name in brackets.
        assertEquals("Vmag vs B-V (bright)", ((Plot) find(host, Plot.class, new Vector()).elementAt(0)).getLegend(0));
    }

    @Test
    public void skyProjectionLabel() {
        ((Choice) choices.elementAt(3)).select("Mercator");
        plot("RA", "DEC");
        Plot plot = (Plot) find(host, Plot.class, new Vector()).elementAt(0);
        // Mercator names the Y axis MER(DEC); every row is plotted, and x keeps the RA in degrees.
        assertEquals("MER(DEC)", plot.getYLabel());
        assertEquals(16, points(0).size());
        assertEquals(101.287, ((PlotPoint) points(0).elementAt(0)).x, 1e-3);
    }

    @Test
    public void histogramOfTheXColumn() {
        box(buttons, "Histogram").setState(true);
        plot("Vmag", "Vmag");
        Histogram h = (Histogram) find(host, Histogram.class, new Vector()).elementAt(0);
        // The bin width is the X column's span over 10: Vmag runs from -1.46 to 1.98, so (1.98 +
        // 1.46) / 10 = 0.344.
        assertEquals((1.98 + 1.46) / 10, h.getBinWidth(), 1e-9);
        assertEquals("Vmag", h.getLegend(0));
        int total = 0;
        for (Iterator it = h.bins(0).values().iterator(); it.hasNext();)
            total += ((Integer) it.next()).intValue();
        // The counts add up to all 16 rows, so the smallest and largest values each fall in a bin.
        assertEquals(16, total);
        assertTrue(applet.isHistogram());
    }

    @Test
    public void votableOfAllRowsTruncatedAndOfSelectedRows() throws Exception {
        PlotData pd = applet.getPlotData();
        subset(pd, "north", "$2 > 0");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A limit of 5 writes 5 of the 16 rows and ends the output with a truncation comment.
        new VOTableWriter(applet, 5).getDataInVOTableFormat(out);
        String text = out.toString();
        assertTrue(text.endsWith("<!--Result truncated to 5 rows -->"));
        // The LINK elements of the source are written back.
        assertTrue(text.contains("title=\"Documentation\" href=\"http://localhost/bright-stars.html\""));
        assertTrue(text.contains("<LINK title=\"Parallax notes\" href=\"http://localhost/plx.html\"/>"));
        PlotData back = new SAVOTParser(new ByteArrayInputStream(out.toByteArray())).getPlotData();
        assertEquals(5, back.getNumOfRows());
        assertEquals(5, back.getNumOfPlotColumns());
        assertEquals("PHOT_JHN_V", back.getPlotColumn(2).getUCD());
        assertEquals("mas", back.getPlotColumn(4).getUnit());
        assertEquals(101.287, back.getPlotColumn(0).getData(0).doubleValue(), 1e-3);
        assertEquals("Sirius", back.getDataDisplayColumn(0).getData(0));
        // The north subset comes back as a third display column of 0 or 1 per row: 0 for the first
        // row, whose DEC is negative.
        assertEquals("0", back.getDataDisplayColumn(2).getData(0));

        Vector rows = new Vector();
        rows.addElement(Integer.valueOf(14));
        rows.addElement(Integer.valueOf(2));
        out = new ByteArrayOutputStream();
        // Selected rows are written in the order given, 14 before 2, so row 14 comes back first
        // with its null parallax.
        new VOTableWriter(applet, 100).getSelectedDataInVOTableFormat(out, rows);
        back = new SAVOTParser(new ByteArrayInputStream(out.toByteArray())).getPlotData();
        assertEquals(2, back.getNumOfRows());
        assertEquals("Deneb", back.getDataDisplayColumn(0).getData(0));
        assertNull(back.getPlotColumn(4).getData(0));
        assertEquals(-0.05, back.getPlotColumn(2).getData(1).doubleValue(), 1e-9);
        assertEquals("1", back.getDataDisplayColumn(2).getData(1));

        out = new ByteArrayOutputStream();
        // The limit applies to selected rows too: two rows with a limit of 1 are truncated.
        new VOTableWriter(applet, 1).getSelectedDataInVOTableFormat(out, rows);
        assertTrue(out.toString().endsWith("<!--Result truncated to 1 rows -->"));

        // Without table metadata the writer still closes the RESOURCE element; the assertion
        // message shows the whole output.
        pd.getVOTableMetaData().setTable(null);
        out = new ByteArrayOutputStream();
        new VOTableWriter(applet).getDataInVOTableFormat(out);
        assertTrue(out.toString(), out.toString().contains("</RESOURCE>"));
    }

    @Test
    public void plotPropertiesSerializeWithPlotInfoAndData() throws Exception {
        plot("B-V", "Vmag");
        Plot plot = (Plot) find(host, Plot.class, new Vector()).elementAt(0);
        PlotBoxProperties props = new PlotBoxProperties();
        props.setPlotBoxProperties(applet, plot, buttons);
        // Adding plot info 1 a second time leaves the count at 2.
        props.addPlotInfo(0);
        props.addPlotInfo(1);
        props.addPlotInfo(1);
        assertEquals(2, props.getPlotInfoSize());
        props.addPlotData(0, applet.getPlotData().getPlotColumn(2).getData());
        props.addFilterData("f", new boolean[] {true, false});

        // copy round-trips through Java serialization, so everything reachable from props must be
        // Serializable.
        PlotBoxProperties back = copy(props);
        assertEquals("Bright Star Sample", back.getTitle());
        assertArrayEquals(plot.getYRange(), back.getYRange(), 0);
        // Plot info keeps the selected X name and the Y index: Vmag is plot column 2.
        assertEquals("B-V", back.getPlotInfo(0).getSelectedXColName());
        assertEquals(2, back.getPlotInfo(0).getSelectedYColIndex());
        assertEquals(-1.46, back.getPlotData(0).getData()[0].doubleValue(), 1e-9);
        assertArrayEquals(new boolean[] {true, false}, back.getFilterData("f").getFilterData());

        // The copy can be attached to the running applet again, and adding plot data for index 0
        // replaces the stored column, here B-V, whose first value is 0.0.
        back.setPlotBoxProperties(applet, plot, buttons);
        back.addPlotInfo(1);
        assertEquals(2, back.getPlotInfoSize());
        back.addPlotData(0, applet.getPlotData().getPlotColumn(3).getData());
        assertEquals(0.0, back.getPlotData(0).getData()[0].doubleValue(), 0);

        // A copy taken after props is attached a second time still accepts new plot data.
        props.setPlotBoxProperties(applet, plot, buttons);
        back = copy(props);
        back.addPlotData(0, applet.getPlotData().getPlotColumn(2).getData());
        assertEquals(-1.46, back.getPlotData(0).getData()[0].doubleValue(), 1e-9);
    }

    static PlotBoxProperties copy(PlotBoxProperties props) throws Exception {
        // The write and read happen in memory, so nothing touches the disk.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(props);
        return (PlotBoxProperties) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
