package ptolemy.plot;

import com.tormeren.utils.JVTUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * A framed plot area with numbered ticks on both axes, an optional grid, the title, the axis labels
 * and a legend. Subclasses hold the data: they give its bounds to fillPlot() and draw it inside the
 * frame. Dataset d has legend entry d and colour d; a new dataset takes its default colour from
 * PlotFormatterDialog._colors in order.
 */
public abstract class PlotBox extends Panel {
    private String _title = "";
    private String _xlabel = "";
    private String _ylabel = "";
    private double _xMin = 0, _xMax = 1, _yMin = 0, _yMax = 1;
    private boolean _grid = true;
    private boolean _usecolor = true;
    /** Legend strings and colours, indexed by dataset. */
    private Vector _legendStrings = new Vector();
    private Vector _legendColors = new Vector();
    /** Ticks as {positions, labels}; none are set, so the ticks are computed from the ranges. */
    private Vector[] _xticks, _yticks;

    private static final DecimalFormat SMALL = new DecimalFormat("0.###");
    private static final DecimalFormat LARGE = new DecimalFormat("0.##E0");

    public PlotBox() {
        setBackground(Color.white);
        setForeground(Color.black);
    }

    public Dimension getPreferredSize() {
        return new Dimension(500, 400);
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getXLabel() {
        return _xlabel;
    }

    public void setXLabel(String label) {
        _xlabel = label;
    }

    public String getYLabel() {
        return _ylabel;
    }

    public void setYLabel(String label) {
        _ylabel = label;
    }

    public boolean getGrid() {
        return _grid;
    }

    public void setGrid(boolean grid) {
        _grid = grid;
    }

    public boolean getColor() {
        return _usecolor;
    }

    public void setColor(boolean useColor) {
        _usecolor = useColor;
    }

    public Vector[] getXTicks() {
        return _xticks;
    }

    public Vector[] getYTicks() {
        return _yticks;
    }

    public double[] getXRange() {
        return new double[] { _xMin, _xMax };
    }

    public double[] getYRange() {
        return new double[] { _yMin, _yMax };
    }

    public void setXRange(double min, double max) {
        _xMin = min;
        _xMax = max;
    }

    public void setYRange(double min, double max) {
        _yMin = min;
        _yMax = max;
    }

    /**
     * Applies a command line "XRange: min, max" or "YRange: min, max"; a bad number throws
     * NumberFormatException and leaves the range as it was.
     */
    public void read(String command) {
        int colon = command.indexOf(':');
        String key = command.substring(0, Math.max(colon, 0)).trim();
        String[] values = command.substring(colon + 1).split(",");
        if (!key.equalsIgnoreCase("XRange") && !key.equalsIgnoreCase("YRange"))
            return;
        if (values.length != 2)
            throw new NumberFormatException("Expected \"min, max\" in " + command);
        double min = Double.parseDouble(values[0].trim());
        double max = Double.parseDouble(values[1].trim());
        if (key.equalsIgnoreCase("XRange"))
            setXRange(min, max);
        else
            setYRange(min, max);
    }

    /** Only a Histogram has bins to redraw. */
    public void redrawHistogram(double binWidth) {
    }

    public void addLegend(int dataset, String legend) {
        _useDataset(dataset);
        _legendStrings.setElementAt(legend, dataset);
    }

    public String getLegend(int dataset) {
        return dataset < _legendStrings.size() ? (String) _legendStrings.elementAt(dataset) : null;
    }

    public Vector getLegendStrings() {
        return _legendStrings;
    }

    public Vector getLegendColors() {
        return _legendColors;
    }

    public void setLegendColors(Vector colors) {
        _legendColors = (Vector) colors.clone();
    }

    public void setColor(int dataset, Color color) {
        _useDataset(dataset);
        _legendColors.setElementAt(color, dataset);
    }

    /** Removes the data, the legends and the colours given to datasets. */
    public void clear() {
        _legendStrings.removeAllElements();
        _legendColors.removeAllElements();
    }

    /** Fits the ranges to the data, then repaints. */
    public void fillPlot() {
        double[] b = _dataBounds();
        if (b != null) {
            setXRange(b[0], b[1] > b[0] ? b[1] : b[0] + 1);
            setYRange(b[2], b[3] > b[2] ? b[3] : b[2] + 1);
        }
        repaint();
    }

    /** Makes room for a dataset's legend entry and gives it its default colour. */
    protected void _useDataset(int dataset) {
        while (_legendStrings.size() <= dataset)
            _legendStrings.addElement(null);
        while (_legendColors.size() <= dataset) {
            Color[] colors = PlotFormatterDialog._colors;
            _legendColors.addElement(colors[_legendColors.size() % colors.length]);
        }
    }

    /** {xmin, xmax, ymin, ymax} of the data, or null when there is none. */
    protected abstract double[] _dataBounds();

    /** Draws the data inside the frame, with _x() and _y() mapping values to pixels. */
    protected abstract void _drawData(Graphics g);

    /** The colour a dataset is drawn in. */
    protected Color _datasetColor(int dataset) {
        if (!_usecolor || dataset >= _legendColors.size())
            return getForeground();
        return (Color) _legendColors.elementAt(dataset);
    }

    private Rectangle _area = new Rectangle();

    protected int _x(double x) {
        return _area.x + (int) Math.round((x - _xMin) * _area.width / (_xMax - _xMin));
    }

    protected int _y(double y) {
        return _area.y + _area.height - (int) Math.round((y - _yMin) * _area.height / (_yMax - _yMin));
    }

    public void paint(Graphics g) {
        Font plain = Font.decode(JVTUtil.PLOT_FONT_PLAIN);
        Font title = Font.decode(JVTUtil.TITLE_FONT_BOLD);
        FontMetrics fm = g.getFontMetrics(plain);
        int legendWidth = 0;
        for (int i = 0; i < _legendStrings.size(); i++) {
            if (getLegend(i) != null)
                legendWidth = Math.max(legendWidth, fm.stringWidth(getLegend(i)) + 30);
        }
        Dimension size = getSize();
        _area.setBounds(70, 45, Math.max(size.width - 90 - legendWidth, 10), Math.max(size.height - 95, 10));

        g.setColor(getForeground());
        g.setFont(title);
        g.drawString(_title == null ? "" : _title,
                (size.width - g.getFontMetrics().stringWidth(_title == null ? "" : _title)) / 2, 20);
        g.setFont(plain);
        if (_xlabel != null)
            g.drawString(_xlabel, _area.x + (_area.width - fm.stringWidth(_xlabel)) / 2, size.height - 15);
        if (_ylabel != null)
            g.drawString(_ylabel, 10, _area.y - 12);

        _drawTicks(g, fm, _xMin, _xMax, true);
        _drawTicks(g, fm, _yMin, _yMax, false);
        g.setColor(getForeground());
        g.drawRect(_area.x, _area.y, _area.width, _area.height);

        int ly = _area.y + 10;
        for (int i = 0; i < _legendStrings.size(); i++) {
            if (getLegend(i) == null)
                continue;
            g.setColor(_datasetColor(i));
            g.fillRect(_area.x + _area.width + 10, ly - 8, 8, 8);
            g.setColor(getForeground());
            g.drawString(getLegend(i), _area.x + _area.width + 22, ly);
            ly += fm.getHeight();
        }

        Graphics inside = g.create();
        inside.clipRect(_area.x, _area.y, _area.width + 1, _area.height + 1);
        _drawData(inside);
        inside.dispose();
    }

    /** Numbered ticks at a step of 1, 2 or 5 times a power of ten, with grid lines when on. */
    private void _drawTicks(Graphics g, FontMetrics fm, double min, double max, boolean xAxis) {
        double raw = (max - min) / 8;
        if (!(raw > 0) || Double.isInfinite(raw))
            return;
        double step = Math.pow(10, Math.floor(Math.log(raw) * JVTUtil._LOG10SCALE));
        if (raw / step > 5)
            step *= 10;
        else if (raw / step > 2)
            step *= 5;
        else if (raw / step > 1)
            step *= 2;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-9; v += step) {
            double value = Math.abs(v) < step * 1e-9 ? 0 : v;
            String label = JVTUtil.applyProperFormat(value, SMALL, LARGE);
            int p = xAxis ? _x(value) : _y(value);
            if (_grid) {
                g.setColor(Color.lightGray);
                if (xAxis)
                    g.drawLine(p, _area.y, p, _area.y + _area.height);
                else
                    g.drawLine(_area.x, p, _area.x + _area.width, p);
            }
            g.setColor(getForeground());
            if (xAxis) {
                g.drawLine(p, _area.y + _area.height, p, _area.y + _area.height - 5);
                g.drawString(label, p - fm.stringWidth(label) / 2, _area.y + _area.height + fm.getHeight());
            } else {
                g.drawLine(_area.x, p, _area.x + 5, p);
                g.drawString(label, _area.x - fm.stringWidth(label) - 4, p + fm.getAscent() / 2);
            }
        }
    }
}
