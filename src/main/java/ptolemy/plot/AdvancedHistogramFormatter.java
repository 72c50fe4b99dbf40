package ptolemy.plot;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

class AdvancedHistogramFormatter extends Panel {
    private PlotBox _plot;

    private Panel _centerPanel = new Panel();

    private GridLayout _gridLayout1 = new GridLayout();

    private Label _datasetLabel = new Label();

    private Label _colorLabel = new Label();

    private Choice _datasetsComboBox = new Choice();

    private Choice _colorChooserComboBox = new Choice();

    private BorderLayout _borderLayout1 = new BorderLayout();

    private Vector _legendColors;

    private Vector _legendStyles;

    private int _currentDatasetIndex;

    private Hashtable hashTable = new Hashtable();

    /**
     * Construct a formatter for the specified plot box. 
     */
    public AdvancedHistogramFormatter(PlotBox plot) {
        _plot = plot;

        // Panel initialization
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace(); // FIXME: do something
        }
    }

    /**
     * Component initialization 
     */
    private void jbInit() throws Exception {

        // Initialize the hash-table that maps each color to its index
        // in PlotFormatterDialog._colors.
        for (int i = 0; i < PlotFormatterDialog._colors.length; i++)
            hashTable.put(PlotFormatterDialog._colors[i], new Integer(i));

        // Snapshot of the colors when the formatter opens, restored by cancel(). Cloning keeps
        // later edits to the plot's vector out of it.
        _legendColors = (Vector)_plot.getLegendColors().clone();
        setLayout(_borderLayout1);
        _centerPanel.setSize(292, 100);
        _centerPanel.setLayout(_gridLayout1);
        _gridLayout1.setColumns(2);
        _gridLayout1.setHgap(30);
        _gridLayout1.setRows(2);
        _gridLayout1.setVgap(50);
        _datasetLabel.setText("           Dataset");
        _colorLabel.setText("           Color");
        _datasetsComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                _datasetsComboBox_itemStateChanged(event);
            }
        });
        _colorChooserComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                _colorChooserComboBox_itemStateChanged(event);
            }
        });

        // Both choices must be filled before refresh() below reads the selected dataset index.
        initializeDatasetsComboBox();
        initializeColorChooserComboBox();

        // Panel layout 
        setSize(292, 100);
        add(_centerPanel, BorderLayout.CENTER);
        _centerPanel.add(_datasetLabel, null);
        _centerPanel.add(_datasetsComboBox, null);
        _centerPanel.add(_colorLabel, null);
        _centerPanel.add(_colorChooserComboBox, null);

        refresh();
    }

    /**
     * Initialize the Dataset Choice with the legend strings of the plot.
     */
    private void initializeDatasetsComboBox() {
        Object[] keys = new Object[_plot.getLegendStrings().size()];
        _plot.getLegendStrings().copyInto(keys);

        boolean flag = true;
        for (int i = 0; i < keys.length; i++) {
            String str = (String)keys[i];
            _datasetsComboBox.insert(str, i);
            if (flag) {
                _datasetsComboBox.select(str);
                flag = false;
            }
        }
    }

    /** 
     * Refresh the plot combo boxes with the information obtained from the current dataset. 
     */

    public void refresh() {
        // The Choice index equals the dataset's legend position because datasets were inserted in
        // legend order from 0. With no datasets the index is -1.
        _currentDatasetIndex = _datasetsComboBox.getSelectedIndex();

        if (_plot.getColor()) {
            // Color initialization

            Color color = (Color)_plot.getLegendColors().elementAt(
                    _currentDatasetIndex);
            // Color equality is by RGB value, so every legend color must be one of
            // PlotFormatterDialog._colors. Any other color yields null here and the unboxing
            // throws.
            int index = ((Integer)hashTable.get(color)).intValue();

            _colorChooserComboBox.setEnabled(true);
            _colorChooserComboBox.select(index);
        } else {
            // When the plot draws without color, black is shown and the chooser is locked, so
            // black must be in _colors.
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
        // Update dataset index and the value of the color combo box

        refresh();
    }

    /** 
     * Update the color of the selected dataset in the graphic. 
     */

    void _colorChooserComboBox_itemStateChanged(ItemEvent e) {
        if (_plot.getColor()) {
            int index = _colorChooserComboBox.getSelectedIndex();
            // The Choice position maps straight into _colors because the color names were inserted
            // in _colors order, starting at 0.
            _plot.setColor(_currentDatasetIndex,
                    PlotFormatterDialog._colors[index]);
            _plot.repaint();
        }
    }

    /**
     * Initialize the Color Chooser list with all the possible colors.
     */
    public void initializeColorChooserComboBox() {
        boolean flag = true;
        // Reads _colorNames by the _colors index, so _colorNames needs at least as many entries.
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
     * Cancel all changes made to original plot.
     */
    public void cancel() {
        // Restores both the legend vector and each dataset's color through setColor.
        _plot.setLegendColors(_legendColors);
        for (int i = 0; i < _legendColors.size(); i++)
            _plot.setColor(i, (Color)_legendColors.elementAt(i));

        _plot.repaint();
    }

    public String toString() {
        return "AdvancedHistogramFormatter";
    }

} // AdvancedHistogramFormatter
