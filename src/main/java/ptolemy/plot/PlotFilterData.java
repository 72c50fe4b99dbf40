package ptolemy.plot;

import java.io.Serializable;

/**
 * The row flags of a named data subset, kept by PlotBoxProperties.
 */
public class PlotFilterData implements Serializable {
    private String _filterName;
    private boolean[] _filterData;

    public void addFilterData(String name, boolean[] values) {
        _filterName = name;
        _filterData = values;
    }

    public String getFilterName() {
        return _filterName;
    }

    public boolean[] getFilterData() {
        return _filterData;
    }
}
