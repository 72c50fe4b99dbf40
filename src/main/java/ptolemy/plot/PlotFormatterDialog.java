/*
 * A modal dialog for editing a plot's format. A PlotFormatter sits on top, and under it an
 * advanced formatter chosen by the plot's class: AdvancedPlotFormatter for a Plot,
 * AdvancedHistogramFormatter for any other PlotBox. Cancel restores the basic formatter, cancels
 * whichever advanced formatter exists and closes the dialog. OK and Apply both apply the basic
 * formatter, and only OK closes. The static colour tables are shared with PlotBox, which gives new
 * datasets colours from _colors in turn.
 */
package ptolemy.plot;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The format dialog of a plot: a PlotFormatter and, below it, the AdvancedPlotFormatter of a Plot
 * or the AdvancedHistogramFormatter of a Histogram, with OK, Apply and Cancel.
 */
public class PlotFormatterDialog extends Dialog implements ActionListener {
    /** The colours a dataset can take, in the order new datasets get them; _colorNames lines up. */
    static final Color[] _colors = { Color.red, Color.blue, new Color(0, 150, 0), Color.magenta,
            Color.orange, new Color(0, 160, 160), new Color(140, 70, 20), new Color(120, 0, 200),
            Color.gray, Color.black };
    /**
     * _colorNames[i] names _colors[i]; both arrays have ten entries.
     */
    static final String[] _colorNames = { "red", "blue", "green", "magenta", "orange", "teal",
            "brown", "purple", "gray", "black" };

    PlotFormatter _formatter;
    /**
     * Exactly one of these two is set by the constructor, and actionPerformed tests _plotFormatter
     * for null to pick which one to cancel.
     */
    AdvancedPlotFormatter _plotFormatter;
    AdvancedHistogramFormatter _histogramFormatter;
    Button _ok = new Button("OK");
    Button _apply = new Button("Apply");
    Button _cancel = new Button("Cancel");

    public PlotFormatterDialog(Frame frame, PlotBox plot) {
        super(frame, "Set plot format", true);
        setLayout(new BorderLayout());
        _formatter = new PlotFormatter(plot);
        add(_formatter, BorderLayout.NORTH);
        // A Histogram, or any other PlotBox that is not a Plot, gets the histogram formatter.
        if (plot instanceof Plot) {
            _plotFormatter = new AdvancedPlotFormatter((Plot) plot);
            add(_plotFormatter, BorderLayout.CENTER);
        } else {
            _histogramFormatter = new AdvancedHistogramFormatter(plot);
            add(_histogramFormatter, BorderLayout.CENTER);
        }
        Panel buttons = new Panel(new FlowLayout());
        buttons.add(_ok);
        buttons.add(_apply);
        buttons.add(_cancel);
        add(buttons, BorderLayout.SOUTH);
        _ok.addActionListener(this);
        _apply.addActionListener(this);
        _cancel.addActionListener(this);
        // Closing the window disposes the dialog without calling restore or cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        pack();
        // pack gives the natural size, and the width is then raised to at least 480 while the
        // height is kept.
        setSize(Math.max(getWidth(), 480), getHeight());
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _cancel) {
            _formatter.restore();
            if (_plotFormatter != null)
                _plotFormatter.cancel();
            else
                _histogramFormatter.cancel();
            dispose();
        } else {
            _formatter.apply();
            if (e.getSource() == _ok)
                dispose();
        }
    }
}
