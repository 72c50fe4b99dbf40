/*
 * A Plot keeps one list of PlotPoint per dataset, together with a marker style per dataset. Both
 * are grown in step with PlotBox's legend strings and colours through _useDataset. fillPlot takes
 * the range from _dataBounds, which pads the spread of all points. paint then calls _drawData,
 * which draws for each point a line from the previous point, an optional impulse and a mark. The
 * marks style string decides whether a mark is a pixel, a small square, a dot, the dataset's own
 * marker, or nothing.
 */
package ptolemy.plot;

import java.awt.Graphics;
import java.util.Vector;

/**
 * A scatter plot: datasets of points drawn with marks ("none", "points", "dots", "pixels", or
 * "various", where each dataset has its own marker style), optional impulses down to y = 0 and
 * lines joining connected points.
 */
public class Plot extends PlotBox {
    /** One Vector of PlotPoint per dataset. */
    protected Vector _points = new Vector();
    /**
     * Only "pixels", "points", "dots" and "various" draw a mark in _drawMark; any other string,
     * such as "none", draws none.
     */
    private String _marks = "dots";
    private boolean _impulses = false;
    private boolean _connected = false;
    /** Marker style per dataset, an index into AdvancedPlotFormatter's ten marker names. */
    private Vector _legendStyles = new Vector();

    /**
     * _useDataset runs first so that the point list, legend entry, colour and marker style for
     * this dataset all exist before the point is appended.
     */
    public void addPoint(int dataset, double x, double y, boolean connected) {
        _useDataset(dataset);
        PlotPoint pt = new PlotPoint();
        pt.x = x;
        pt.y = y;
        // The flag stored is the argument given here, so each point decides whether it joins the
        // point before it.
        pt.connected = connected;
        ((Vector) _points.elementAt(dataset)).addElement(pt);
    }

    public String getMarksStyle() {
        return _marks;
    }

    public void setMarksStyle(String style) {
        _marks = style;
    }

    public boolean getImpulses() {
        return _impulses;
    }

    public void setImpulses(boolean impulses) {
        _impulses = impulses;
    }

    /** Whether new points are connected by default. */
    public boolean getConnected() {
        return _connected;
    }

    public void setConnected(boolean connected) {
        _connected = connected;
    }

    public Vector getLegendStyles() {
        return _legendStyles;
    }

    public void setLegendStyles(Vector styles) {
        // Vector.clone is shallow: later changes to the caller's vector do not reach this one, but
        // the elements are shared.
        _legendStyles = (Vector) styles.clone();
    }

    public void setMarkerStyle(int dataset, int style) {
        // Growing the lists first keeps setElementAt from throwing for a dataset not seen before.
        _useDataset(dataset);
        _legendStyles.setElementAt(Integer.valueOf(style), dataset);
    }

    public void clear() {
        super.clear();
        _points.removeAllElements();
        // Styles are dropped along with the points, so datasets added later start again from the
        // default styles.
        _legendStyles.removeAllElements();
    }

    protected void _useDataset(int dataset) {
        super._useDataset(dataset);
        while (_points.size() <= dataset)
            _points.addElement(new Vector());
        // A new style equals its index mod 10; growing from empty to dataset 12 gives styles 0 to
        // 9, then 0, 1, 2.
        while (_legendStyles.size() <= dataset)
            _legendStyles.addElement(Integer.valueOf(_legendStyles.size() % 10));
    }

    protected double[] _dataBounds() {
        // b stays null when no dataset has a point, and fillPlot then leaves the ranges as they
        // were.
        double[] b = null;
        for (int d = 0; d < _points.size(); d++) {
            Vector pts = (Vector) _points.elementAt(d);
            for (int i = 0; i < pts.size(); i++) {
                PlotPoint p = (PlotPoint) pts.elementAt(i);
                if (b == null)
                    b = new double[] { p.x, p.x, p.y, p.y };
                b[0] = Math.min(b[0], p.x);
                b[1] = Math.max(b[1], p.x);
                b[2] = Math.min(b[2], p.y);
                b[3] = Math.max(b[3], p.y);
            }
        }
        // A margin of a twentieth of the spread, so that no point lies on the frame.
        if (b != null) {
            // For x from 0 to 10, dx is 0.5, giving [-0.5, 10.5]. A single point has zero spread,
            // so there is no margin here, and fillPlot widens the range by 1.
            double dx = (b[1] - b[0]) / 20, dy = (b[3] - b[2]) / 20;
            b = new double[] { b[0] - dx, b[1] + dx, b[2] - dy, b[3] + dy };
        }
        return b;
    }

    protected void _drawData(Graphics g) {
        for (int d = 0; d < _points.size(); d++) {
            g.setColor(_datasetColor(d));
            Vector pts = (Vector) _points.elementAt(d);
            int style = ((Integer) _legendStyles.elementAt(d)).intValue();
            for (int i = 0; i < pts.size(); i++) {
                PlotPoint p = (PlotPoint) pts.elementAt(i);
                int x = _x(p.x), y = _y(p.y);
                // The first point's connected flag has no effect, because it has no previous
                // point.
                if (p.connected && i > 0) {
                    PlotPoint prev = (PlotPoint) pts.elementAt(i - 1);
                    g.drawLine(_x(prev.x), _y(prev.y), x, y);
                }
                // The impulse and the line are drawn before the mark, so the mark sits on top.
                if (_impulses)
                    g.drawLine(x, y, x, _y(0));
                _drawMark(g, x, y, style);
            }
        }
    }

    private void _drawMark(Graphics g, int x, int y, int style) {
        // The sizes are fixed in pixels: a single pixel, a 3x3 square centred on the point, or a
        // 6-pixel dot.
        if (_marks.equals("pixels"))
            g.drawLine(x, y, x, y);
        else if (_marks.equals("points"))
            g.fillRect(x - 1, y - 1, 3, 3);
        else if (_marks.equals("dots"))
            g.fillOval(x - 3, y - 3, 6, 6);
        else if (_marks.equals("various"))
            _drawMarker(g, x, y, style);
    }

    /** Marker styles 0 to 9: filled circle, cross, square, filled triangle, diamond, circle,
     *  plus sign, filled square, triangle, filled diamond. */
    private void _drawMarker(Graphics g, int x, int y, int style) {
        // r is the half-size of every marker. tx and ty form a triangle with its apex at the top
        // and its base at y + r; dx and dy form a diamond through the four axis points.
        int r = 4;
        int[] tx = { x - r, x, x + r }, ty = { y + r, y - r, y + r };
        int[] dx = { x - r, x, x + r, x }, dy = { y, y - r, y, y + r };
        switch (style) {
        case 0: g.fillOval(x - r, y - r, 2 * r, 2 * r); break;
        case 1: g.drawLine(x - r, y - r, x + r, y + r); g.drawLine(x - r, y + r, x + r, y - r); break;
        case 2: g.drawRect(x - r, y - r, 2 * r, 2 * r); break;
        case 3: g.fillPolygon(tx, ty, 3); break;
        case 4: g.drawPolygon(dx, dy, 4); break;
        case 5: g.drawOval(x - r, y - r, 2 * r, 2 * r); break;
        case 6: g.drawLine(x - r, y, x + r, y); g.drawLine(x, y - r, x, y + r); break;
        case 7: g.fillRect(x - r, y - r, 2 * r, 2 * r); break;
        case 8: g.drawPolygon(tx, ty, 3); break;
        // Style 9 and any value outside 0 to 8, negative included, draw the filled diamond.
        default: g.fillPolygon(dx, dy, 4);
        }
    }
}
