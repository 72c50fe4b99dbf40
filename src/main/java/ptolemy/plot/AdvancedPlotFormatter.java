package ptolemy.plot;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class AdvancedPlotFormatter extends Panel {
    private Plot _plot;

    private Panel _centerPanel = new Panel();

    private GridLayout _gridLayout1 = new GridLayout();

    private Label _datasetLabel = new Label();

    private Label _markerStyleLabel = new Label();

    private Label _colorLabel = new Label();

    private Choice _datasetsComboBox = new Choice();

    private Choice _markerStylesComboBox = new Choice();

    private BorderLayout _borderLayout1 = new BorderLayout();

    /**
     * The order of this array is the marker style numbering. In "various" mode the Choice lists it
     * in order, so a Choice position, an entry of getLegendStyles() and the number given to
     * setMarkerStyle are all indexes into it.
     */
    private static final String[] _markerStyles = { "filled circle", "cross",
            "square", "filled triangle", "diamond", "circle", "plus sign",
            "filled square", "triangle", "filled diamond" };

    private Hashtable hashTable = new Hashtable();

    private Vector _legendColors;

    private Vector _legendStyles;

    private int currentDatasetIndex;

    private Choice _colorChooserComboBox = new Choice();

    /**
     * Construct a formatter for the specified plot. 
     */
    public AdvancedPlotFormatter(Plot plot) {
        // Instantiate and initialize the panel object.
        _plot = plot;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace(); // FIXME: do something??
        }
    }

    /**
     * Component initialization 
     */
    private void jbInit() throws Exception {

        // Initialize the hash-table that maps each color to its index
        // in PlotFormatterDialog._colors.
        for (int i = 0; i < PlotFormatterDialog._colors.length; i++) {
            hashTable.put(PlotFormatterDialog._colors[i], new Integer(i));
        }

        // Color snapshot for cancel(), kept apart from later edits to the plot's vector by
        // cloning.
        _legendColors = (Vector)_plot.getLegendColors().clone();
        // Snapshot of the per-dataset marker styles for cancel(). Its elements must be Integers,
        // since cancel() casts them.
        _legendStyles = (Vector)_plot.getLegendStyles().clone();

        setLayout(_borderLayout1);
        _centerPanel.setLayout(_gridLayout1);
        _gridLayout1.setColumns(2);
        _gridLayout1.setHgap(50);
        _gridLayout1.setRows(3);
        _gridLayout1.setVgap(40);

        _datasetLabel.setText("    Dataset");
        _markerStyleLabel.setText("    Marker Style");
        _colorLabel.setText("    Color");

        // Order matters. currentDatasetIndex still holds its default 0 when
        // initializeMarkerStylesComboBox runs, which matches the first dataset selected by
        // initializeDatasetsComboBox; refresh() later sets it from the selection.
        initializeDatasetsComboBox();
        initializeMarkerStylesComboBox();
        initializeColorChooserComboBox();

        setSize(292, 143);

        _datasetsComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                _datasetsComboBox_itemStateChanged(event);
            }
        });

        _markerStylesComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                _markerStylesComboBox_itemStateChanged(event);
            }
        });

        _colorChooserComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                _colorChooserComboBox_itemStateChanged(event);
            }
        });

        add(_centerPanel, BorderLayout.CENTER);
        _centerPanel.add(_datasetLabel, null);
        _centerPanel.add(_datasetsComboBox, null);
        _centerPanel.add(_markerStyleLabel, null);
        _centerPanel.add(_markerStylesComboBox, null);
        _centerPanel.add(_colorLabel, null);
        _centerPanel.add(_colorChooserComboBox, null);

        refresh();
    }

    /**
     * Initialize the Dataset Choice with the legend strings of the plot.
     */
    public void initializeDatasetsComboBox() {
        Enumeration keys = _plot.getLegendStrings().elements();
        boolean flag = true;

        for (int i = 0; keys.hasMoreElements(); i++) {
            String str = (String)keys.nextElement();
            _datasetsComboBox.insert(str, i);
            if (flag) {
                _datasetsComboBox.select(str);
                flag = false;
            }
        }
    }

    /**
     * Initialize the Color Chooser list with all the possible colors.
     */
    public void initializeColorChooserComboBox() {
        boolean flag = true;

        for (int i = 0; i < PlotFormatterDialog._colors.length; i++) {
            String colorName = PlotFormatterDialog._colorNames[i];

            _colorChooserComboBox.insert(colorName, i);
            if (flag) {
                _colorChooserComboBox.select(colorName);
                flag = false;
            }
        }
    }

    /**
     * Initialize the Marker Style Choice by inserting a list
     * with all the possible marks of data.
     */
    public void initializeMarkerStylesComboBox() {
        // Only the plot's marker style is shown, unless it's "various"

        _markerStylesComboBox.removeAll();

        // In "various" mode each dataset has its own style, so all styles are listed and the
        // current dataset's style is selected. Otherwise the Choice holds only the plot-wide style
        // name, at index 0.
        if (_plot.getMarksStyle().equals("various")) {
            for (int i = 0; i < _markerStyles.length; i++) {
                String style = _markerStyles[i];
                _markerStylesComboBox.insert(style, i);
            }

            int styleIndex = ((Integer)_plot.getLegendStyles().elementAt(
                    currentDatasetIndex)).intValue();

            _markerStylesComboBox.select(_markerStyles[styleIndex]);
        } else {
            _markerStylesComboBox.removeAll();
            String currentStyle = _plot.getMarksStyle();
            _markerStylesComboBox.insert(currentStyle, 0);
            _markerStylesComboBox.select(currentStyle);
        }

    }

    /** 
     * Refresh the plot combo boxes with the information obtained from the current dataset. 
     */

    public void refresh() {
        // Marker Style initialization
        currentDatasetIndex = _datasetsComboBox.getSelectedIndex();

        // Outside "various" mode the single-entry marker Choice needs no update per dataset.
        if (_plot.getMarksStyle().equals("various")) {
            int markerStyle = ((Integer)_plot.getLegendStyles().elementAt(
                    currentDatasetIndex)).intValue();
            // The stored style must lie within 0 to 9, the bounds of _markerStyles.
            _markerStylesComboBox.select(_markerStyles[markerStyle]);
        }

        if (_plot.getColor()) {
            // Color initialization

            Color color = (Color)_plot.getLegendColors().elementAt(
                    currentDatasetIndex);
            // Color equality is by RGB value, so every legend color must be one of
            // PlotFormatterDialog._colors. Any other color yields null here and the unboxing
            // throws.
            int index = ((Integer)hashTable.get(color)).intValue();

            _colorChooserComboBox.setEnabled(true);
            _colorChooserComboBox.select(index);
        } else {
            // Black must be in _colors, since it is shown in the disabled chooser when the plot
            // has no color.
            Color color = Color.black;
            int index = ((Integer)hashTable.get(color)).intValue();

            _colorChooserComboBox.select(index);
            _colorChooserComboBox.setEnabled(false);
        }

    }

    /** 
     * Refresh the plot combo boxes with the information obtained from the the newly selected dataset.
     */

    void _datasetsComboBox_itemStateChanged(ItemEvent e) {
        // Update dataset index and the values of the other two combo boxes

        refresh();
    }

    /**
     * Update the marker style of the selected dataset in the graphic.
     */

    void _markerStylesComboBox_itemStateChanged(ItemEvent e) {
        // Set currently selected dataset's style to the newly selected style.

        int index = _markerStylesComboBox.getSelectedIndex();

        // The Choice position is used directly as the style number, which matches _markerStyles
        // only in "various" mode.
        _plot.setMarkerStyle(currentDatasetIndex, index);
        _plot.repaint();
    }

    void _cancelButton_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * Revert all changes made to the original plot.
     */

    public void cancel() {
        // Restore the original colors of the datasets
        _plot.setLegendColors(_legendColors);
        for (int i = 0; i < _legendColors.size(); i++)
            _plot.setColor(i, (Color)_legendColors.elementAt(i));

        // Styles are restored both as the legend vector and per dataset through setMarkerStyle,
        // mirroring the color restore above.
        _plot.setLegendStyles(_legendStyles);
        for (int i = 0; i < _legendStyles.size(); i++)
            _plot.setMarkerStyle(i, ((Integer)_legendStyles.elementAt(i))
                    .intValue());

        _plot.repaint();
    }

    public String toString() {
        return "AdvancedPlotFormatter";
    }

    void _colorChooserComboBox_itemStateChanged(ItemEvent e) {
        // Update the graphic with the updated color
        if (_plot.getColor()) {
            int index = _colorChooserComboBox.getSelectedIndex();
            // The _colors index matches the Choice position because color names were inserted in
            // _colors order from 0.
            _plot.setColor(currentDatasetIndex,
                    PlotFormatterDialog._colors[index]);
            _plot.repaint();
        }
    }

} // AdvancedPlotFormatter
