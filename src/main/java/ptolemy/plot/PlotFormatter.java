/*
 * An AWT panel that edits a PlotBox's title, axis labels, ranges and display options, with a
 * marks-style row for plots and a bin-width row for histograms. Construction calls jbInit, which
 * lays out the widgets and then snapshots the plot's current settings into the _original fields
 * while filling the widgets with them. Checkbox listeners push their change to the plot and
 * repaint at once. Text fields take effect only when apply() is called, and restore() writes the
 * snapshot back to the plot. The snapshot is taken once, so restore() always returns to the
 * settings present when the panel was built.
 */
package ptolemy.plot;

import com.tormeren.utils.JVTUtil;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Three columns in a BorderLayout: captions in the west, editors in the center, toggles in the
 * east. The west and center grids both have six rows, so each caption lines up with its editor.
 */
public class PlotFormatter extends Panel {
    private BorderLayout borderLayout1 = new BorderLayout();
    private Panel _centerPanel = new Panel();
    private GridLayout gridLayout1 = new GridLayout();
    private TextField _titleTextField = new TextField();
    private TextField _xLabelTextField = new TextField();
    private TextField _yLabelTextField = new TextField();
    private TextField _xRangeTextField = new TextField();
    private TextField _yRangeTextField = new TextField();
    private TextField _binWidthTextField = new TextField();
    private Panel _marksPanel = new Panel();
    private CheckboxGroup _marksCheckBoxGroup = new CheckboxGroup();
    private Checkbox _noneCheckBox = new Checkbox();
    private Checkbox _pixelsCheckBox = new Checkbox();
    private Checkbox _pointsCheckBox = new Checkbox();
    private Checkbox _dotsCheckBox = new Checkbox();
    private Checkbox _variousCheckBox = new Checkbox();
    private Panel _westPanel = new Panel();
    private GridLayout gridLayout2 = new GridLayout();
    private Label _titleLabel = new Label();
    private Label _xLabel = new Label();
    private Label _yLabel = new Label();
    private Label _xRangeLabel = new Label();
    private Label _yRangeLabel = new Label();
    private Label _marksLabel = new Label();
    private Label _binWidthLabel = new Label();
    private Panel _eastPanel = new Panel();
    private GridLayout gridLayout3 = new GridLayout();
    private Checkbox _gridCheckBox = new Checkbox();
    private Checkbox _impulsesCheckBox = new Checkbox();
    private Checkbox _connectCheckBox = new Checkbox();
    private Checkbox _useColorCheckBox = new Checkbox();
    private Checkbox _incrementYCheckBox = new Checkbox();
    private Panel _fillerPanel2 = new Panel();
    /**
     * The plot being edited. It is cast to Plot or Histogram depending on _isHistogram, so each
     * cast runs only on the branch that matches the plot's kind.
     */
    private PlotBox _plot;
    private GridLayout gridLayout4 = new GridLayout();
    private Panel _fillerPanel1 = new Panel();

    // values for restore
    private String _originalTitle;
    private String _originalXLabel;
    private String _originalYLabel;
    private String _originalMarks;
    private String _originalXTicksSpec;
    private String _originalYTicksSpec;
    private double[] _originalXRange;
    private double[] _originalYRange;
    private Vector[] _originalXTicks;
    private Vector[] _originalYTicks;
    private boolean _originalGrid;
    private boolean _originalStems;
    private boolean _originalColor;
    private boolean _originalXLog;
    private boolean _originalYLog;
    /**
     * Snapshot of the histogram's Y-increment flag, taken with the other originals and written
     * back by restore().
     */
    private boolean _yIncremented;

    private boolean _originalConnect;
    /**
     * Per dataset, then per point, the connected flag each point had at snapshot time. It is
     * parallel to _originalPoints, which holds the same PlotPoint objects, so restore can set the
     * flags straight back on them.
     */
    private boolean[][] _originalConnected;
    private PlotPoint[][] _originalPoints;

    private double _originalXTickDist;
    private double _originalYTickDist;

    private double _originalBinWidth;

    /**
     * Decided once in jbInit and used again in _backUpOldValuesAndDisplay and apply to choose
     * histogram or plot behaviour.
     */
    private boolean _isHistogram = false;

    //////////////////////////////////////////////////////////////////////////
    ////                        public constructor                        ////

    public PlotFormatter(PlotBox plot) {
        try {
            // The plot must be set before jbInit, because the layout choice and the snapshot both
            // read it. If jbInit throws, the trace is printed and the panel may be only partly
            // built.
            _plot = plot;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////////////////////////////////////
    ////                    public and private methods                    ////

    /**
     * Build the panel widgets and show the current plot settings.
     */
    void jbInit() throws Exception {
        //If the plot is a Histogram add different widgets below
        _isHistogram = (_plot instanceof Histogram);
        this.setLayout(borderLayout1);
        _centerPanel.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        // Six rows: title, X label, Y label, X range, Y range, then the marks panel or the
        // bin-width field.
        gridLayout1.setRows(6);
        gridLayout1.setVgap(5);
        _noneCheckBox.setCheckboxGroup(_marksCheckBoxGroup);
        _noneCheckBox.setLabel("none");
        // All five marks listeners share one body. It reads the label of the group's selected box
        // rather than the event, so the checkbox label string itself is the style name passed to
        // setMarksStyle.
        _noneCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                ((Plot) _plot).setMarksStyle(_marksCheckBoxGroup
                        .getSelectedCheckbox().getLabel());
                _plot.repaint();
            }
        });
        _pixelsCheckBox.setCheckboxGroup(_marksCheckBoxGroup);
        _pixelsCheckBox.setLabel("pixels");
        _pixelsCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                ((Plot) _plot).setMarksStyle(_marksCheckBoxGroup
                        .getSelectedCheckbox().getLabel());
                _plot.repaint();
            }
        });
        _pointsCheckBox.setCheckboxGroup(_marksCheckBoxGroup);
        _pointsCheckBox.setLabel("points");
        _pointsCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                ((Plot) _plot).setMarksStyle(_marksCheckBoxGroup
                        .getSelectedCheckbox().getLabel());
                _plot.repaint();
            }
        });
        _dotsCheckBox.setCheckboxGroup(_marksCheckBoxGroup);
        _dotsCheckBox.setLabel("dots");
        _dotsCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                ((Plot) _plot).setMarksStyle(_marksCheckBoxGroup
                        .getSelectedCheckbox().getLabel());
                _plot.repaint();
            }
        });
        _variousCheckBox.setCheckboxGroup(_marksCheckBoxGroup);
        _variousCheckBox.setLabel("various");
        _variousCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                ((Plot) _plot).setMarksStyle(_marksCheckBoxGroup
                        .getSelectedCheckbox().getLabel());
                _plot.repaint();
            }
        });
        _westPanel.setLayout(gridLayout2);
        gridLayout2.setColumns(1);
        gridLayout2.setRows(6);
        _titleLabel.setText("   Title :");
        _xLabel.setText("   X Label :");
        _yLabel.setText("   Y Label :");
        _xRangeLabel.setText("   X Range :    ");
        _yRangeLabel.setText("   Y Range :");
        _marksLabel.setText("   Marks :   ");
        _binWidthLabel.setText("   Bin Width : ");
        _eastPanel.setLayout(gridLayout3);
        gridLayout3.setColumns(1);
        // A plot uses filler, Grid, Impulses, Connect, Use Color and filler, which makes six rows.
        // A histogram uses filler, Increment Y, Grid, Use Color and filler, which makes five.
        if (!_isHistogram)
            gridLayout3.setRows(6);
        else
            gridLayout3.setRows(5);
        _gridCheckBox.setLabel("Grid");
        _gridCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Grid and Use Color go through PlotBox itself, so they need no cast and work for
                // both kinds.
                _plot.setGrid(_gridCheckBox.getState());
                _plot.repaint();
            }
        });
        _impulsesCheckBox.setLabel("Impulses");
        _impulsesCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                ((Plot) _plot).setImpulses(_impulsesCheckBox.getState());
                _plot.repaint();
            }
        });
        _connectCheckBox.setLabel("Connect");
        _connectCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // _setConnected rewrites every existing point's flag, not only the plot's default,
                // so toggling changes lines already drawn.
                _setConnected(_connectCheckBox.getState());
                _plot.repaint();
            }
        });
        _useColorCheckBox.setLabel("Use Color");
        _useColorCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                _plot.setColor(_useColorCheckBox.getState());
                _plot.repaint();
            }
        });

        _incrementYCheckBox.setLabel("Increment Y");
        _incrementYCheckBox.addItemListener(new java.awt.event.ItemListener() {

            // After the flag changes, fillPlot recomputes the data. The Y field is then reset to
            // the resulting range, so apply() sees it as unchanged and does not read it back.
            public void itemStateChanged(ItemEvent e) {
                ((Histogram) _plot)
                        .setYIncremented(_incrementYCheckBox.getState());
                _plot.fillPlot();
                _yRangeTextField.setText(_rangeText(_plot.getYRange()));
            }
        });

        _marksPanel.setLayout(gridLayout4);
        // One column for each of the five marks checkboxes.
        gridLayout4.setColumns(5);

        this.add(_centerPanel, BorderLayout.CENTER);
        _centerPanel.add(_titleTextField, null);
        _centerPanel.add(_xLabelTextField, null);
        _centerPanel.add(_yLabelTextField, null);
        _centerPanel.add(_xRangeTextField, null);
        _centerPanel.add(_yRangeTextField, null);
        // Uses the same test as the west panel, so the sixth caption always matches the sixth
        // editor.
        if (!_isHistogram)
            _centerPanel.add(_marksPanel, null);
        else
            _centerPanel.add(_binWidthTextField, null);
        // The marks boxes are added to _marksPanel even for a histogram, but that panel is not
        // shown in that case.
        _marksPanel.add(_noneCheckBox, null);
        _marksPanel.add(_pixelsCheckBox, null);
        _marksPanel.add(_pointsCheckBox, null);
        _marksPanel.add(_dotsCheckBox, null);
        _marksPanel.add(_variousCheckBox, null);
        this.add(_westPanel, BorderLayout.WEST);
        _westPanel.add(_titleLabel, null);
        _westPanel.add(_xLabel, null);
        _westPanel.add(_yLabel, null);
        _westPanel.add(_xRangeLabel, null);
        _westPanel.add(_yRangeLabel, null);
        if (!_isHistogram)
            _westPanel.add(_marksLabel, null);
        else
            _westPanel.add(_binWidthLabel, null);
        this.add(_eastPanel, BorderLayout.EAST);
        if (!_isHistogram) {
            _eastPanel.add(_fillerPanel1, null);
            _eastPanel.add(_gridCheckBox, null);
            _eastPanel.add(_impulsesCheckBox, null);
            _eastPanel.add(_connectCheckBox, null);
            _eastPanel.add(_useColorCheckBox, null);
            _eastPanel.add(_fillerPanel2, null);
        } else {
            _eastPanel.add(_fillerPanel1, null);
            _eastPanel.add(_incrementYCheckBox, null);
            _eastPanel.add(_gridCheckBox, null);
            _eastPanel.add(_useColorCheckBox, null);
            _eastPanel.add(_fillerPanel2, null);
        }

        // Runs last, because it sets the state of widgets that must already exist and be grouped.
        _backUpOldValuesAndDisplay();
    }

    /**
     * Initialize all the panel widgets, saving old values for restore
     * option and showing them.
     */
    private void _backUpOldValuesAndDisplay() {

        String[] stringArray;

        // Title
        _originalTitle = _plot.getTitle();
        _titleTextField.setText(_originalTitle);

        // X Label
        _originalXLabel = _plot.getXLabel();
        _xLabelTextField.setText(_originalXLabel);

        // Y Label
        _originalYLabel = _plot.getYLabel();
        _yLabelTextField.setText(_originalYLabel);

        // X Range
        _originalXRange = _plot.getXRange();
        // Remove the decimals
        stringArray = JVTUtil.setNoDecimalDigits(_originalXRange);
        // apply() sends this text back as "XRange: " plus the field, so the "min, max" form must
        // stay readable there. A field still showing the plot's range leaves it at full precision.
        _xRangeTextField.setText(stringArray[0] + ", " + stringArray[1]);

        // Y Range
        _originalYRange = _plot.getYRange();
        // The same formatting as _rangeText, so the text apply() compares against matches what is
        // shown here.
        stringArray = JVTUtil.setNoDecimalDigits(_originalYRange);
        _yRangeTextField.setText(stringArray[0] + ", " + stringArray[1]);

        if (!_isHistogram) {
            // Marks
            _originalMarks = ((Plot) _plot).getMarksStyle();
            // The marks style is matched against the checkbox labels. Any value that matches none
            // of the first four selects "various".
            if (_originalMarks.equals(_noneCheckBox.getLabel()))
                _noneCheckBox.setState(true);
            else if (_originalMarks.equals(_pixelsCheckBox.getLabel()))
                _pixelsCheckBox.setState(true);
            else if (_originalMarks.equals(_pointsCheckBox.getLabel()))
                _pointsCheckBox.setState(true);
            else if (_originalMarks.equals(_dotsCheckBox.getLabel()))
                _dotsCheckBox.setState(true);
            else
                _variousCheckBox.setState(true);
        } else {
            //Bin Width
            _originalBinWidth = ((Histogram) _plot).getBinWidth();
            // Shown with String.valueOf, so a width of 2 appears as "2.0". apply() parses the
            // field back with Double.
            _binWidthTextField.setText(String.valueOf(_originalBinWidth));
        }
        // Grid
        _originalGrid = _plot.getGrid();
        _gridCheckBox.setState(_originalGrid);

        // Color
        _originalColor = _plot.getColor();
        _useColorCheckBox.setState(_originalColor);

        if (!_isHistogram) {
            // Impulses
            _originalStems = ((Plot) _plot).getImpulses();
            _impulsesCheckBox.setState(_originalStems);
            // Connect
            _saveConnected();
            _originalConnect = ((Plot) _plot).getConnected();
            _connectCheckBox.setState(((Plot) _plot).getConnected());
        } else {
            // The histogram branch saves and shows the Y-increment flag in place of impulses and
            // connect.
            _yIncremented = ((Histogram) _plot).isYIncremented();
            _incrementYCheckBox.setState(_yIncremented);

        }
    }

    /**
     * Save the state of which points are connected to which, so that
     * the old values can be restored if desired.
     */
    private void _saveConnected() {
        // Reads Plot's _points directly. It is a Vector of datasets, and each dataset is a Vector
        // of PlotPoint.
        Vector points = ((Plot) _plot)._points;
        // Sized to the datasets present now. Points added later are not in the snapshot, and
        // restore leaves their flags as they are.
        _originalConnected = new boolean[points.size()][];
        _originalPoints = new PlotPoint[points.size()][];

        for (int dataset = 0; dataset < points.size(); dataset++) {
            Vector datasetPoints = (Vector) points.elementAt(dataset);
            _originalConnected[dataset] = new boolean[datasetPoints.size()];
            _originalPoints[dataset] = new PlotPoint[datasetPoints.size()];

            for (int index = 0; index < datasetPoints.size(); index++) {
                PlotPoint pt = (PlotPoint) datasetPoints.elementAt(index);
                _originalConnected[dataset][index] = pt.connected;
                // The reference is stored, not a copy, so restore writes to the live point
                // objects.
                _originalPoints[dataset][index] = pt;
            }
        }
    }

    /**
     * Set a flag indicating whether the points on the plot are connected
     * or not. Note that this method and _restoreConnected() reach into the
     * point data of class Plot. The first point of each dataset is never
     * connected.
     */
    private void _setConnected(boolean connected) {
        Vector points = ((Plot) _plot)._points;
        ((Plot) _plot).setConnected(connected);

        for (int dataset = 0; dataset < points.size(); dataset++) {
            Vector datasetPoints = (Vector) points.elementAt(dataset);
            boolean first = true;

            for (int index = 0; index < datasetPoints.size(); index++) {
                PlotPoint pt = (PlotPoint) datasetPoints.elementAt(index);
                // The first point of each dataset is always false. For example, three points with
                // connected true give false, true, true, and connected false makes all three
                // false.
                pt.connected = (connected && !first);
                first = false;
            }
        }
    }

    /**
     * Restore the state of which points are connected to each other,
     * perhaps after using _setConnected to change the state to a
     * new state.
     */
    private void _restoreConnected() {
        // Walks the snapshot's own shape, so it needs _saveConnected to have run first. That
        // happens only for non-histograms, and restore calls this method only in its Plot branch.
        for (int dataset = 0; dataset < _originalPoints.length; dataset++) {
            for (int index = 0; index < _originalPoints[dataset].length; index++) {
                _originalPoints[dataset][index].connected = _originalConnected[dataset][index];
            }
        }
    }

    /** A range as its field shows it: "min, max" with at most four decimals. */
    private static String _rangeText(double[] range) {
        // Shared by apply() for its unchanged-range test and for refreshing the fields after a
        // redraw.
        String[] text = JVTUtil.setNoDecimalDigits(range);
        return text[0] + ", " + text[1];
    }

    /**
     * Set the size of all of the text fields.
     */
    private void _setTextFieldsSize(int width, int height) {
        // Includes the bin-width field even when that field is not laid out.
        _titleTextField.setSize(width, height);
        _xLabelTextField.setSize(width, height);
        _yLabelTextField.setSize(width, height);
        _xRangeTextField.setSize(width, height);
        _yRangeTextField.setSize(width, height);
        _binWidthTextField.setSize(width, height);
    }

    /**
     * Restore the old values.
     */
    public void restore() {

        // The ranges come back from the saved two-element min/max arrays.
        _plot.setTitle(_originalTitle);
        _plot.setXLabel(_originalXLabel);
        _plot.setYLabel(_originalYLabel);
        _plot.setXRange(_originalXRange[0], _originalXRange[1]);
        _plot.setYRange(_originalYRange[0], _originalYRange[1]);
        _plot.setGrid(_originalGrid);
        _plot.setColor(_originalColor);
        // Marks, impulses and connections belong to Plot. The other branch restores the
        // histogram's bin width and Y-increment flag.
        if (_plot instanceof Plot) {
            // Not relevant to Histogram
            ((Plot) _plot).setMarksStyle(_originalMarks);
            ((Plot) _plot).setImpulses(_originalStems);
            // The per-point flags are restored first, then the plot-wide connect default.
            _restoreConnected();
            ((Plot) _plot).setConnected(_originalConnect);
        } else {
            ((Histogram) _plot).setBinWidth(_originalBinWidth);
            ((Histogram) _plot).setYIncremented(_yIncremented);
        }
        // One repaint covers every restored setting.
        _plot.repaint();
    }

    /**
     * Apply current properties.
     */
    public void apply() {

        // The following methods are called for all plot types

        try {
            // Title and labels are applied unconditionally. A field left unchanged just resends
            // its current text.
            _plot.setTitle(_titleTextField.getText());
            _plot.setXLabel(_xLabelTextField.getText());
            _plot.setYLabel(_yLabelTextField.getText());
            // Ranges are parsed by read() as "XRange: min, max" lines, so their format and
            // validation follow read(). A field still showing the plot's range, its decimals cut,
            // is not read back.
            if (!_xRangeTextField.getText().equals(_rangeText(_plot.getXRange())))
                _plot.read("XRange: " + _xRangeTextField.getText());
            // For example, if the field shows the plot's range text unchanged, no read happens.
            // Editing it to "0, 50" sends "YRange: 0, 50".
            if (!_yRangeTextField.getText().equals(_rangeText(_plot.getYRange())))
                _plot.read("YRange: " + _yRangeTextField.getText());

            // Apply only for Histogram
            if (_isHistogram) {
                // Bad text throws NumberFormatException, which is caught below. Title, labels and
                // ranges set earlier in this block stay applied.
                double binWidth = (new Double(_binWidthTextField.getText()))
                        .doubleValue();
                // The new width is compared with the histogram's current one, so a width applied
                // again after another is redrawn. With a width of 2.0 and "2" nothing redraws.
                if (((Histogram) _plot).getBinWidth() != binWidth) {
                    // Rebinning can move both axes, which is why both range fields are rewritten
                    // afterwards.
                    _plot.redrawHistogram(binWidth);
                    // The redraw refits both ranges; the fields show them, so Apply keeps them.
                    _xRangeTextField.setText(_rangeText(_plot.getXRange()));
                    _yRangeTextField.setText(_rangeText(_plot.getYRange()));
                }
            }

        } catch (java.lang.NumberFormatException ex) {
            // This catch must come before the general Exception catch, because
            // NumberFormatException is a subclass and would otherwise be unreachable.
            System.out.println("Error parsing expression");
        }

        catch (Exception e) {
            System.out.println("Error applying changes.");
        }

        // Repaints even after a failure, so whatever part was applied is shown.
        _plot.repaint();
    }

}
