/*
 * Loads one VOTable at start-up and draws it with two ptolemy plots, a scatter Plot and a
 * Histogram, kept in a card panel so one shows at a time. init parses the table, attaches its
 * metadata to the PlotData and stores it as the current list entry; only then does it build the
 * PlotButtons panel, which reads that data. Button presses come back to actionPerformed. Plot
 * reads the panel's selections and adds one dataset to the shown plot; Format and Create data
 * subset open ptolemy dialogs; Show VOTable writes the current rows as text. The dialogs call back
 * through the public getters and setPlotData.
 */
package com.tormeren.applets;

import com.tormeren.utils.JVTUtil;
import com.tormeren.votable.PlotColumn;
import com.tormeren.votable.PlotData;
import com.tormeren.votable.SAVOTParser;
import com.tormeren.votable.VOTableMetaData;
import com.tormeren.votable.VOTableWriter;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Vector;

import ptolemy.plot.Histogram;
import ptolemy.plot.Plot;
import ptolemy.plot.PlotBox;
import ptolemy.plot.PlotFilterAWTDialog;
import ptolemy.plot.PlotFormatterDialog;
import voi.vowrite.VOTable;
import voi.vowrite.VOTableResource;
import voi.vowrite.VOTableTable;

/**
 * Reads the VOTable named by the applet parameter "votable" and plots its columns: a scatter plot
 * of the chosen X and Y columns (projected on the sky when they are RA and DEC) or a histogram of
 * the X column, over the rows of the chosen data subset, with PlotButtons as its control panel.
 */
public class PlotVOApplet extends Applet implements ActionListener {
    static final String PLOT = "Plot";
    static final String FORMAT = "Format";
    static final String CREATE_SUBSET = "Create data subset";
    static final String SHOW_VOTABLE = "Show VOTable";

    /**
     * Holds PlotData entries. Only the entry at _currentPlotDataIndex is used; init puts the
     * single entry at 0, and -1 means nothing is loaded.
     */
    private Vector _plotDataList = new Vector();
    private int _currentPlotDataIndex = -1;
    private PlotButtons _buttons;
    private Plot _scatter = new Plot();
    private Histogram _histogram = new Histogram();
    /**
     * The plot drawn last. Format edits this one, and plot() compares against it to decide whether
     * an overlay may continue.
     */
    private PlotBox _plot = _scatter;
    private Panel _plots = new Panel(new CardLayout());
    /**
     * Number of datasets in the current plot, which is also the dataset index the next plot() call
     * uses.
     */
    private int _numPlots;

    public void init() {
        setLayout(new BorderLayout());
        String location = getParameter("votable");
        if (location == null) {
            add(new Label("No VOTable: give the applet parameter \"votable\"."), BorderLayout.CENTER);
            return;
        }
        try {
            // A relative "votable" value is resolved against the page holding the applet, so
            // "data/t.xml" is looked for next to that page.
            URL url = new URL(getDocumentBase(), location);
            SAVOTParser parser = new SAVOTParser(url.toString());
            PlotData pd = parser.getPlotData();
            // On this path only the message label is added and no control panel is built.
            if (pd == null || pd.getNumOfPlotColumns() == 0) {
                add(new Label("Cannot read a table to plot from " + url), BorderLayout.CENTER);
                return;
            }
            VOTableMetaData meta = new VOTableMetaData();
            meta.setLocation(url.toString());
            meta.setVOTable(parser.getVOTableMetaData());
            meta.setResource(parser.getVOTableResourceMetaData());
            meta.setTable(parser.getVOTableTableMetaData());
            pd.setVOTableMetaData(meta);
            _plotDataList.addElement(pd);
            // Set before PlotButtons is created below, because its constructor calls refresh,
            // which reads getPlotData.
            _currentPlotDataIndex = 0;
        } catch (Exception e) {
            add(new Label("Cannot read the VOTable " + location + ": " + e), BorderLayout.CENTER);
            return;
        }
        // These card names are the keys that plot() passes to CardLayout.show.
        _plots.add(_scatter, PLOT);
        _plots.add(_histogram, "Histogram");
        add(_plots, BorderLayout.CENTER);
        _buttons = new PlotButtons(this);
        add(_buttons, BorderLayout.EAST);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (PLOT.equals(command))
            plot();
        else if (FORMAT.equals(command))
            new PlotFormatterDialog(frame(), _plot).setVisible(true);
        else if (CREATE_SUBSET.equals(command))
            new PlotFilterAWTDialog(frame(), this);
        else if (SHOW_VOTABLE.equals(command))
            showVOTable();
    }

    /**
     * Walks up the container tree to the enclosing Frame so the dialogs have an owner, and returns
     * a new Frame when none is found.
     */
    private Frame frame() {
        Component c = this;
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        return c != null ? (Frame) c : new Frame();
    }

    /** Plots the selected columns over the selected subset as the next dataset, or afresh. */
    void plot() {
        PlotData pd = getPlotData();
        PlotColumn xc = pd.getPlotColumn(getColumnIndex(_buttons.getSelectedXColumn()));
        PlotColumn yc = pd.getPlotColumn(getColumnIndex(_buttons.getSelectedYColumn()));
        boolean[] subset = subset();
        PlotBox target = isHistogram() ? (PlotBox) _histogram : _scatter;
        // An overlay continues only when Overlay is on and the plot kind is the same as last time.
        // With Overlay on, two scatter plots become datasets 0 and 1; switching to Histogram
        // clears the plot and starts again at 0.
        if (!toOverlay() || target != _plot) {
            target.clear();
            _numPlots = 0;
        }
        _plot = target;
        ((CardLayout) _plots.getLayout()).show(_plots, isHistogram() ? "Histogram" : PLOT);
        // Post-increment: this dataset takes the old count, and _numPlots then counts it.
        int dataset = _numPlots++;
        String filter = _buttons.getSelectedFilter();
        // A legend gets the subset name in parentheses, as in "mag vs ra (bright)", and nothing
        // for the no-filter entry.
        String suffix = JVTUtil.NO_FILTER.equals(filter) ? "" : " (" + filter + ")";
        _plot.setTitle(pd.getCatalogueName());
        if (isHistogram())
            plotHistogram(dataset, xc, subset, suffix);
        else
            plotPoints(dataset, xc, yc, subset, suffix);
        // fillPlot rescales the axes so the data just added fits.
        _plot.fillPlot();
    }

    private void plotHistogram(int dataset, PlotColumn xc, boolean[] subset, String suffix) {
        // The range starts inverted, so the first accepted value sets both ends.
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int i = 0; i < xc.getNumOfRows(); i++) {
            double[] v = { 0 };
            if ((subset == null || subset[i]) && value(xc.getData(i), _buttons.isLogX(), v, 0)) {
                _histogram.addPoint(dataset, v[0]);
                min = Math.min(min, v[0]);
                max = Math.max(max, v[0]);
            }
        }
        // Ten bins span the range of accepted values: values from 2 to 12 give a width of 1.0.
        // With one value, identical values or none, max is not above min, and the width falls back
        // to 1.
        _histogram.setBinWidth(max > min ? (max - min) / 10 : 1);
        _histogram.addLegend(dataset, xc.getName() + suffix);
        _histogram.setXLabel(label(xc));
        _histogram.setYLabel("Count");
    }

    private void plotPoints(int dataset, PlotColumn xc, PlotColumn yc, boolean[] subset, String suffix) {
        // The sky projection applies only when X carries the RA UCD and Y the DEC UCD, in that
        // order; swapped columns plot as plain values.
        boolean sky = SAVOTParser.UCD_RA.equals(xc.getUCD()) && SAVOTParser.UCD_DEC.equals(yc.getUCD());
        int system = _buttons.getSelectedCooSysIndex();
        for (int i = 0; i < xc.getNumOfRows(); i++) {
            double[] p = { 0, 0 };
            // A row counts only if both cells give a value. When X fails, && stops before Y is
            // read.
            if ((subset == null || subset[i]) && value(xc.getData(i), _buttons.isLogX(), p, 0)
                    && value(yc.getData(i), _buttons.isLogY(), p, 1)) {
                if (sky)
                    p = project(p[0], p[1], system);
                // If the sum is infinite or NaN, at least one coordinate is, so the point is left
                // out.
                if (!Double.isInfinite(p[0] + p[1]) && !Double.isNaN(p[0] + p[1]))
                    _scatter.addPoint(dataset, p[0], p[1], _scatter.getConnected());
            }
        }
        _scatter.addLegend(dataset, yc.getName() + " vs " + xc.getName() + suffix);
        if (sky) {
            _scatter.setXLabel(xc.getName());
            // COOSYS_LEGEND holds a prefix and a suffix for each system, placed around the Y
            // column name.
            _scatter.setYLabel(JVTUtil.COOSYS_LEGEND[system][0] + yc.getName() + JVTUtil.COOSYS_LEGEND[system][1]);
        } else {
            _scatter.setXLabel(label(xc));
            _scatter.setYLabel(label(yc));
        }
    }

    /** Puts the cell, or its log10 with log on, in v[i]; false for a null cell or log of v <= 0. */
    private static boolean value(Double cell, boolean log, double[] v, int i) {
        if (cell == null || (log && cell.doubleValue() <= 0))
            return false;
        // Cells of 0 or below are rejected above when log is on, because Math.log would give
        // -Infinity or NaN for them.
        v[i] = log ? Math.log(cell.doubleValue()) * JVTUtil._LOG10SCALE : cell.doubleValue();
        return true;
    }

    private static String label(PlotColumn c) {
        // The unit goes in brackets after the name, as in "flux [Jy]"; a null or empty unit gives
        // the name alone.
        return c.getUnit() == null || c.getUnit().length() == 0 ? c.getName() : c.getName() + " [" + c.getUnit() + "]";
    }

    /**
     * Projects RA and DEC in degrees in the system of JVTUtil.COOSYS_NAME: 0 Mollweide, 1 Aitoff,
     * 2 Mercator, 3 Sinusoidal, 4 Simple (plate carree). The longitude is taken in (-180, 180]; the
     * result is in degrees.
     */
    static double[] project(double ra, double dec, int system) {
        // Wraps by one turn of 360 degrees: ra 270 becomes -90, and ra -200 becomes 160.
        double lon = Math.toRadians(ra > 180 ? ra - 360 : (ra <= -180 ? ra + 360 : ra));
        double lat = Math.toRadians(dec);
        double x, y;
        switch (system) {
        case 0:
            double theta = lat;
            // Newton iteration on 2θ + sin 2θ = π sin(lat), for at most 50 steps. It stops where
            // cos θ is about zero, at the poles, since the step's denominator 2 + 2cos 2θ equals
            // 4cos²θ. At dec 0, θ stays 0, so ra 90 gives x = √2 radians, about 81.03 degrees, and
            // y = 0.
            for (int i = 0; i < 50 && Math.abs(Math.cos(theta)) > 1e-12; i++)
                theta -= (2 * theta + Math.sin(2 * theta) - Math.PI * Math.sin(lat)) / (2 + 2 * Math.cos(2 * theta));
            x = 2 * Math.sqrt(2) / Math.PI * lon * Math.cos(theta);
            y = Math.sqrt(2) * Math.sin(theta);
            break;
        case 1:
            // alpha is an angle built from the latitude and half the longitude. At the centre
            // alpha is 0, and sin(alpha)/alpha is taken as its limit 1 so there is no division by
            // zero.
            double alpha = Math.acos(Math.cos(lat) * Math.cos(lon / 2));
            double sinc = alpha == 0 ? 1 : Math.sin(alpha) / alpha;
            x = 2 * Math.cos(lat) * Math.sin(lon / 2) / sinc;
            y = Math.sin(lat) / sinc;
            break;
        case 2:
            x = lon;
            // This grows quickly toward the poles; any result that is not finite is dropped in
            // plotPoints.
            y = Math.log(Math.tan(Math.PI / 4 + lat / 2));
            break;
        case 3:
            x = lon * Math.cos(lat);
            y = lat;
            break;
        default:
            x = lon;
            y = lat;
        }
        // The degree conversion undoes the one at the top, so the plain case returns ra wrapped
        // and dec unchanged.
        return new double[] { Math.toDegrees(x), Math.toDegrees(y) };
    }

    /** The flags of the selected data subset, or null for "All". */
    private boolean[] subset() {
        // The filter is matched by name against the selected item; when nothing matches, the
        // result is null and all rows are used.
        PlotData pd = getPlotData();
        for (int i = 0; i < pd.getNumOfFilters(); i++) {
            if (pd.getPlotFilter(i).getName().equals(_buttons.getSelectedFilter()))
                return pd.getPlotFilter(i).getData();
        }
        return null;
    }

    /** A window with the current data as VOTable text: the rows of the selected subset, or all. */
    private void showVOTable() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        VOTableWriter writer = new VOTableWriter(this, JVTUtil.NO_OF_ROWS_DISPLAYED);
        boolean[] subset = subset();
        if (subset == null)
            writer.getDataInVOTableFormat(out);
        else {
            Vector rows = new Vector();
            // Collects the indices of flagged rows as Integers: flags {true, false, true} give
            // rows 0 and 2.
            for (int i = 0; i < subset.length; i++) {
                if (subset[i])
                    rows.addElement(Integer.valueOf(i));
            }
            writer.getSelectedDataInVOTableFormat(out, rows);
        }
        final Frame window = new Frame(JVTUtil.APP_TITLE_PREFIX + "VOTable");
        window.add(new TextArea(out.toString(), 30, 100));
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window disposes of that window only; the applet stays.
                window.dispose();
            }
        });
        window.pack();
        window.setVisible(true);
    }

    public PlotData getPlotData() {
        // Null until init has stored a table.
        return _currentPlotDataIndex < 0 ? null : (PlotData) _plotDataList.elementAt(_currentPlotDataIndex);
    }

    /** Replaces the current data; with refresh the control panel's lists are filled again. */
    public void setPlotData(PlotData pd, boolean refresh) {
        // Replaces the entry in place, so the list keeps its length.
        _plotDataList.setElementAt(pd, _currentPlotDataIndex);
        // refresh keeps the panel's selections wherever those names are still listed.
        if (refresh)
            _buttons.refresh();
    }

    public int getCurrentPlotDataIndex() {
        return _currentPlotDataIndex;
    }

    public VOTable getVOTable() {
        return getPlotData().getVOTableMetaData().getVOTable();
    }

    public VOTableResource getResource() {
        return getPlotData().getVOTableMetaData().getResource();
    }

    public VOTableTable getTable() {
        return getPlotData().getVOTableMetaData().getTable();
    }

    public int getNumPlots() {
        return _numPlots;
    }

    public boolean toOverlay() {
        // Reads the checkbox field directly, which is possible because both classes are in the
        // same package.
        return _buttons._overlay.getState();
    }

    public boolean isHistogram() {
        return _buttons._histogram.getState();
    }

    public int getAppletWidth() {
        return getSize().width;
    }

    public int getAppletHeight() {
        return getSize().height;
    }

    public Color getBackColor() {
        return getBackground();
    }

    public Color getForeColor() {
        return getForeground();
    }

    public String getXUnit() {
        // This is the unit of the column selected right now, not of the column last plotted.
        return getPlotData().getPlotColumn(getColumnIndex(_buttons.getSelectedXColumn())).getUnit();
    }

    public String getYUnit() {
        return getPlotData().getPlotColumn(getColumnIndex(_buttons.getSelectedYColumn())).getUnit();
    }

    /** The index of the plot column of that name, -1 if none. */
    public int getColumnIndex(String name) {
        PlotData pd = getPlotData();
        for (int i = 0; i < pd.getNumOfPlotColumns(); i++) {
            // If several columns share the name, the first one wins.
            if (pd.getPlotColumn(i).getName().equals(name))
                return i;
        }
        return -1;
    }
}
