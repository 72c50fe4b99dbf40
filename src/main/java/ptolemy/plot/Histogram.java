package ptolemy.plot;

import java.awt.Graphics;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A histogram: each dataset's values are counted in bins of getBinWidth(), bin k covering
 * [k * width, (k + 1) * width), and drawn as bars in the dataset colour, the datasets side by side
 * within a bin. With Y incremented each bin from the first to the last shows the running total
 * up to it.
 */
public class Histogram extends PlotBox {
    /** The values of each dataset, kept so that they can be binned again. */
    private Vector _values = new Vector();
    private double _binWidth = 1.0;
    private boolean _yIncremented = false;

    public void addPoint(int dataset, double value) {
        _useDataset(dataset);
        ((Vector) _values.elementAt(dataset)).addElement(Double.valueOf(value));
    }

    public double getBinWidth() {
        return _binWidth;
    }

    public void setBinWidth(double width) {
        _binWidth = width;
    }

    public boolean isYIncremented() {
        return _yIncremented;
    }

    public void setYIncremented(boolean incremented) {
        _yIncremented = incremented;
    }

    /** Bins every dataset again with the new width and fits the ranges. */
    public void redrawHistogram(double binWidth) {
        setBinWidth(binWidth);
        fillPlot();
    }

    public void clear() {
        super.clear();
        _values.removeAllElements();
    }

    protected void _useDataset(int dataset) {
        super._useDataset(dataset);
        while (_values.size() <= dataset)
            _values.addElement(new Vector());
    }

    /** The bars of a dataset: bin number to height, in bin order. */
    TreeMap bins(int dataset) {
        TreeMap bins = new TreeMap();
        Vector values = (Vector) _values.elementAt(dataset);
        for (int i = 0; i < values.size(); i++) {
            Long bin = Long.valueOf((long) Math.floor(((Double) values.elementAt(i)).doubleValue() / _binWidth));
            Integer count = (Integer) bins.get(bin);
            bins.put(bin, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
        }
        if (_yIncremented && !bins.isEmpty()) {
            int total = 0;
            long last = ((Long) bins.lastKey()).longValue();
            for (long k = ((Long) bins.firstKey()).longValue(); k <= last; k++) {
                Integer count = (Integer) bins.get(Long.valueOf(k));
                total += count == null ? 0 : count.intValue();
                bins.put(Long.valueOf(k), Integer.valueOf(total));
            }
        }
        return bins;
    }

    protected double[] _dataBounds() {
        double[] b = null;
        for (int d = 0; d < _values.size(); d++) {
            TreeMap bins = bins(d);
            if (bins.isEmpty())
                continue;
            if (b == null)
                b = new double[] { Double.MAX_VALUE, -Double.MAX_VALUE, 0, 0 };
            b[0] = Math.min(b[0], ((Long) bins.firstKey()).longValue() * _binWidth);
            b[1] = Math.max(b[1], (((Long) bins.lastKey()).longValue() + 1) * _binWidth);
            for (Iterator it = bins.values().iterator(); it.hasNext();)
                b[3] = Math.max(b[3], ((Integer) it.next()).intValue());
        }
        return b;
    }

    protected void _drawData(Graphics g) {
        int n = _values.size();
        for (int d = 0; d < n; d++) {
            for (Iterator it = bins(d).entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                double start = ((Long) e.getKey()).longValue() * _binWidth;
                int left = _x(start + _binWidth * d / n);
                int right = _x(start + _binWidth * (d + 1) / n);
                int top = _y(((Integer) e.getValue()).intValue());
                int bottom = _y(0);
                g.setColor(_datasetColor(d));
                g.fillRect(left, top, Math.max(right - left, 1), bottom - top);
                g.setColor(getForeground());
                g.drawRect(left, top, Math.max(right - left, 1), bottom - top);
            }
        }
    }
}
