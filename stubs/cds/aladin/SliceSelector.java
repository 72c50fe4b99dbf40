// Stand-in for the host sky atlas program's SliceSelector: a Choice of the slices by velocity,
// telling its listener the slice and subimage number (from 1) a user picks.
package cds.aladin;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SliceSelector extends Choice implements ItemListener {
    private SliceListener _listener;
    private int _current;

    SliceSelector() {
        addItemListener(this);
    }

    void setListener(SliceListener listener) { _listener = listener; }

    void setCurrent(int slice) {
        _current = slice;
        if (slice >= 0 && slice < getItemCount())
            select(slice);
    }

    /** Slices 0 to last, slice i at start + i * step km/s; the current slice stays selected. */
    void setVelocities(double start, int last, double step) {
        removeAll();
        for (int i = 0; i <= last; i++)
            add((i + 1) + ": " + (start + i * step) + " km/s");
        setCurrent(_current);
    }

    /** Shows the slice; the listener hears only of a user's choice. */
    void select(int slice, boolean notify) {
        setCurrent(slice);
    }

    public void itemStateChanged(ItemEvent e) {
        if (_listener != null) {
            _listener.setSlice(getSelectedIndex());
            _listener.setSubimage(String.valueOf(getSelectedIndex() + 1));
        }
    }
}
