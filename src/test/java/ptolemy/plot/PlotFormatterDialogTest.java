/*
 * Exercises PlotFormatterDialog, PlotFormatter and AdvancedPlotFormatter by setting their AWT
 * widgets and dispatching the events a user would raise, then reading the Plot or Histogram back.
 * Widgets are found by type and label, or by their position in a depth-first walk of the component
 * tree, so the field indices depend on the layout order. Each test checks that Apply or a widget
 * change reaches the plot, and that Cancel or restore puts the earlier state back.
 */
package ptolemy.plot;

import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Test;

/** Drives the format dialog's widgets as a user would, on a Plot with two datasets and a Histogram. */
public class PlotFormatterDialogTest {

    /**
     * Walks the tree depth first in component order and adds a match before searching inside it.
     * It returns found so a caller can pass a fresh Vector inline, and PlotVOAppletTest uses it as
     * well.
     */
    public static Vector find(Container c, Class type, Vector found) {
        Component[] all = c.getComponents();
        for (int i = 0; i < all.length; i++) {
            if (type.isInstance(all[i]))
                found.addElement(all[i]);
            if (all[i] instanceof Container)
                find((Container) all[i], type, found);
        }
        return found;
    }

    static Checkbox box(Container c, String label) {
        Vector boxes = find(c, Checkbox.class, new Vector());
        for (int i = 0; i < boxes.size(); i++) {
            if (((Checkbox) boxes.elementAt(i)).getLabel().equals(label))
                return (Checkbox) boxes.elementAt(i);
        }
        throw new AssertionError("no checkbox " + label);
    }

    static void click(Checkbox cb, boolean state) {
        // setState alone does not notify item listeners, so the ItemEvent is dispatched by hand to
        // run the formatter's handler.
        cb.setState(state);
        cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb.getLabel(),
                state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    static void choose(Choice choice, String item) {
        // The same holds for Choice: select changes the item without telling listeners.
        choice.select(item);
        choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    }

    static TextField field(Container c, int index) {
        return (TextField) find(c, TextField.class, new Vector()).elementAt(index);
    }

    static Plot twoDatasets() {
        Plot plot = new Plot();
        plot.setTitle("Stars");
        for (int i = 0; i < 3; i++) {
            // Dataset 0 holds y = 2x and dataset 1 holds y = -x for x of 0, 1 and 2, added
            // unconnected so the Connect box has something to change.
            plot.addPoint(0, i, i * 2, false);
            plot.addPoint(1, i, -i, false);
        }
        plot.addLegend(0, "first");
        plot.addLegend(1, "second");
        // fillPlot fits the ranges to the data, and these fitted ranges are what Cancel must bring
        // back.
        plot.fillPlot();
        return plot;
    }

    @Test
    public void textFieldsApplyAndRestore() {
        Plot plot = twoDatasets();
        double[] xRange = plot.getXRange();
        double[] yRange = plot.getYRange();
        PlotFormatterDialog dialog = new PlotFormatterDialog(new Frame(), plot);
        // The fields in order are title, X label, Y label, X range and Y range; the Y range text
        // given here is not two numbers.
        field(dialog._formatter, 0).setText("New title");
        field(dialog._formatter, 1).setText("X");
        field(dialog._formatter, 2).setText("Y");
        field(dialog._formatter, 3).setText("-1, 5");
        field(dialog._formatter, 4).setText("a, b");
        dialog._apply.dispatchEvent(new ActionEvent(dialog._apply, ActionEvent.ACTION_PERFORMED, "Apply"));
        assertEquals("New title", plot.getTitle());
        assertEquals("Y", plot.getYLabel());
        assertArrayEquals(new double[] {-1, 5}, plot.getXRange(), 0);
        // The unreadable range leaves the Y range as it was, while the other fields still apply.
        assertArrayEquals(yRange, plot.getYRange(), 0);

        // Cancel undoes the Apply: the title, the empty X label and the fitted X range return.
        dialog._cancel.dispatchEvent(new ActionEvent(dialog._cancel, ActionEvent.ACTION_PERFORMED, "Cancel"));
        assertEquals("Stars", plot.getTitle());
        assertEquals("", plot.getXLabel());
        assertArrayEquals(xRange, plot.getXRange(), 0);

        // Six-decimal bounds must survive the dialog's text round trip, so an Apply with untouched
        // fields leaves them exactly equal.
        plot.setYRange(0.123456, 0.654321);
        dialog = new PlotFormatterDialog(new Frame(), plot);
        dialog._apply.dispatchEvent(new ActionEvent(dialog._apply, ActionEvent.ACTION_PERFORMED, "Apply"));
        assertArrayEquals(new double[] {0.123456, 0.654321}, plot.getYRange(), 0);
    }

    @Test
    public void checkboxesChangeThePlotAndRestoreBringsThemBack() {
        Plot plot = twoDatasets();
        PlotFormatter formatter = new PlotFormatter(plot);
        click(box(formatter, "points"), true);
        assertEquals("points", plot.getMarksStyle());
        click(box(formatter, "Impulses"), true);
        assertTrue(plot.getImpulses());
        click(box(formatter, "Grid"), false);
        assertFalse(plot.getGrid());
        click(box(formatter, "Use Color"), false);
        assertFalse(plot.getColor());
        click(box(formatter, "Connect"), true);
        assertTrue(plot.getConnected());
        // Connect leaves the first point of the dataset unconnected, since it has no predecessor,
        // and links the rest.
        Vector first = (Vector) plot._points.elementAt(0);
        assertFalse(((PlotPoint) first.elementAt(0)).connected);
        assertTrue(((PlotPoint) first.elementAt(2)).connected);

        // restore brings back every setting changed above, including the connected flag of each
        // point.
        formatter.restore();
        assertEquals("dots", plot.getMarksStyle());
        assertFalse(plot.getImpulses());
        assertTrue(plot.getGrid());
        assertTrue(plot.getColor());
        assertFalse(plot.getConnected());
        assertFalse(((PlotPoint) first.elementAt(2)).connected);
    }

    @Test
    public void colourAndMarkerPerDatasetAndCancel() {
        Plot plot = twoDatasets();
        plot.setMarksStyle("various");

        AdvancedPlotFormatter advanced = new AdvancedPlotFormatter(plot);
        Vector choices = find(advanced, Choice.class, new Vector());
        // Choice 1 sets the marker of the dataset selected in choice 0, which starts on dataset 0;
        // choice 2 sets the colour once choice 0 names the second dataset.
        choose((Choice) choices.elementAt(1), "square");
        choose((Choice) choices.elementAt(0), "second");
        choose((Choice) choices.elementAt(2), "black");
        assertEquals(Integer.valueOf(2), plot.getLegendStyles().elementAt(0));
        assertEquals(Color.black, plot.getLegendColors().elementAt(1));

        advanced = new AdvancedPlotFormatter(plot);
        choices = find(advanced, Choice.class, new Vector());
        // A new formatter shows the stored marker of dataset 0, so the earlier choice was kept in
        // the plot.
        assertEquals("square", ((Choice) choices.elementAt(1)).getSelectedItem());
        choose((Choice) choices.elementAt(1), "diamond");
        choose((Choice) choices.elementAt(0), "second");
        choose((Choice) choices.elementAt(2), "green");
        // cancel discards the diamond and green choices and keeps the values stored before this
        // formatter opened.
        advanced.cancel();
        assertEquals(Integer.valueOf(2), plot.getLegendStyles().elementAt(0));
        assertEquals(Color.black, plot.getLegendColors().elementAt(1));
    }

    @Test
    public void histogramIncrementYFitsEveryBinAndCancelRestoresBins() {
        Histogram h = new Histogram();
        double[] values = {0.2, 0.5, 1.5, 3.1, 3.9};
        for (int i = 0; i < values.length; i++)
            h.addPoint(0, values[i]);
        h.addLegend(0, "values");
        h.fillPlot();

        PlotFormatterDialog dialog = new PlotFormatterDialog(new Frame(), h);
        // Increment Y makes the counts cumulative. With unit-wide bins holding 0.2 and 0.5, then
        // 1.5, then nothing, then 3.1 and 3.9, the totals run 2, 3, 3, 5, and the Y range becomes
        // 0 to 5.
        click(box(dialog._formatter, "Increment Y"), true);
        dialog._apply.dispatchEvent(new ActionEvent(dialog._apply, ActionEvent.ACTION_PERFORMED, "Apply"));
        TreeMap bins = h.bins(0);
        assertEquals(Integer.valueOf(3), bins.get(Long.valueOf(2)));
        assertEquals(Integer.valueOf(5), bins.get(Long.valueOf(3)));
        assertArrayEquals(new double[] {0, 5}, h.getYRange(), 0);

        // Field 5 is the bin width; with a width of 2, the first bin holds 0.2, 0.5 and 1.5.
        field(dialog._formatter, 5).setText("2");
        dialog._apply.dispatchEvent(new ActionEvent(dialog._apply, ActionEvent.ACTION_PERFORMED, "Apply"));
        assertEquals(Integer.valueOf(3), h.bins(0).get(Long.valueOf(0)));
        field(dialog._formatter, 5).setText("3");
        dialog._apply.dispatchEvent(new ActionEvent(dialog._apply, ActionEvent.ACTION_PERFORMED, "Apply"));
        double[] xRange = h.getXRange();
        // Applying the same width a second time must not move the X range.
        dialog._apply.dispatchEvent(new ActionEvent(dialog._apply, ActionEvent.ACTION_PERFORMED, "Apply"));
        assertArrayEquals(xRange, h.getXRange(), 0);
        field(dialog._formatter, 5).setText("1.0");
        dialog._apply.dispatchEvent(new ActionEvent(dialog._apply, ActionEvent.ACTION_PERFORMED, "Apply"));
        assertEquals(1.0, h.getBinWidth(), 0);
        dialog._cancel.dispatchEvent(new ActionEvent(dialog._cancel, ActionEvent.ACTION_PERFORMED, "Cancel"));
        assertEquals(1.0, h.getBinWidth(), 0);
        assertFalse(h.isYIncremented());
        // Cancel also undoes Increment Y, so bin 3 again counts only 3.1 and 3.9.
        assertEquals(Integer.valueOf(2), h.bins(0).get(Long.valueOf(3)));
    }
}
