package ptolemy.plot;

import java.io.Serializable;

/**
 * The values a dataset was plotted from, kept with its dataset number by PlotBoxProperties.
 */
public class PlotPoints implements Serializable {
    private int _index;
    private Double[] _data;

    public void addData(int dataset, Double[] values) {
        _index = dataset;
        _data = values;
    }

    public int getIndex() {
        return _index;
    }

    public Double[] getData() {
        return _data;
    }
}
