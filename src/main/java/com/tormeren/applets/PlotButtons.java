/*
 * Builds the applet's control column and reports its current choices to PlotVOApplet, which reads
 * them through the getters when a button fires. The constructor calls refresh, and refresh asks
 * the applet for its PlotData, so the applet must hold its data before it creates this panel. Each
 * button is labelled with one of the applet's command constants and sends that label as its action
 * command. The applet matches the command against the same constants.
 */
package com.tormeren.applets;

import com.tormeren.utils.JVTUtil;
import com.tormeren.votable.PlotData;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * The applet's control panel: the X and Y columns, the data subset and the sky projection to plot
 * with, the Log X, Log Y, Histogram and Overlay switches, and the buttons whose actions the applet
 * handles.
 */
public class PlotButtons extends Panel {
    private PlotVOApplet _applet;
    Choice _xColumn = new Choice();
    Choice _yColumn = new Choice();
    Choice _filter = new Choice();
    Choice _cooSys = new Choice();
    Checkbox _logX = new Checkbox("Log X");
    Checkbox _logY = new Checkbox("Log Y");
    Checkbox _histogram = new Checkbox("Histogram");
    Checkbox _overlay = new Checkbox("Overlay");

    public PlotButtons(PlotVOApplet applet) {
        _applet = applet;
        // Zero rows and one column stack every label, list, checkbox and button in a single
        // column, in the order they are added.
        setLayout(new GridLayout(0, 1, 2, 2));
        setBackground(JVTUtil.BUTTONS_COLOR);
        add(new Label("X column"));
        add(_xColumn);
        add(new Label("Y column"));
        add(_yColumn);
        add(new Label("Data subset"));
        add(_filter);
        add(new Label("Sky projection"));
        add(_cooSys);
        // The applet passes on the list index, not the name, as the projection system, so the
        // order of COOSYS_NAME fixes which projection each entry picks.
        for (int i = 0; i < JVTUtil.COOSYS_NAME.length; i++)
            _cooSys.add(JVTUtil.COOSYS_NAME[i]);
        add(_logX);
        add(_logY);
        add(_histogram);
        add(_overlay);
        String[] buttons = { PlotVOApplet.PLOT, PlotVOApplet.FORMAT, PlotVOApplet.CREATE_SUBSET,
                PlotVOApplet.SHOW_VOTABLE };
        for (int i = 0; i < buttons.length; i++) {
            Button b = new Button(buttons[i]);
            b.addActionListener(applet);
            add(b);
        }
        refresh();
        // refresh leaves both lists on the first column. Moving Y to the second column makes the
        // first plot show two different columns when the table has more than one.
        if (_yColumn.getItemCount() > 1)
            _yColumn.select(1);
    }

    /** Fills the column and subset lists from the applet's data, keeping what is selected. */
    void refresh() {
        PlotData pd = _applet.getPlotData();
        // The selections are read before removeAll empties the lists. On the first call, from the
        // constructor, the lists are still empty and all three values are null, hence the null
        // checks below.
        String x = _xColumn.getSelectedItem(), y = _yColumn.getSelectedItem(), f = _filter.getSelectedItem();
        _xColumn.removeAll();
        _yColumn.removeAll();
        _filter.removeAll();
        for (int i = 0; i < pd.getNumOfPlotColumns(); i++) {
            _xColumn.add(pd.getPlotColumn(i).getName());
            _yColumn.add(pd.getPlotColumn(i).getName());
        }
        // The no-filter entry always comes first, so the subset list is never empty.
        // PlotVOApplet.subset turns that entry into null, meaning all rows, as long as no filter
        // carries the same name.
        _filter.add(JVTUtil.NO_FILTER);
        for (int i = 0; i < pd.getNumOfFilters(); i++)
            _filter.add(pd.getPlotFilter(i).getName());
        // A remembered item that is no longer listed leaves the list on its first item, because
        // AWT selects the first item added to an empty Choice.
        if (x != null) _xColumn.select(x);
        if (y != null) _yColumn.select(y);
        if (f != null) _filter.select(f);
    }

    public String getSelectedXColumn() {
        return _xColumn.getSelectedItem();
    }

    public String getSelectedYColumn() {
        return _yColumn.getSelectedItem();
    }

    public String getSelectedFilter() {
        return _filter.getSelectedItem();
    }

    public boolean isLogX() {
        return _logX.getState();
    }

    public boolean isLogY() {
        return _logY.getState();
    }

    public int getSelectedCooSysIndex() {
        return _cooSys.getSelectedIndex();
    }
}
