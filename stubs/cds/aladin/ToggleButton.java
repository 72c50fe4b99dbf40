// Stand-in for the host sky atlas program's ToggleButton: a Button that, at each press, posts an
// AWT 1.0 action event whose argument is its label.
package cds.aladin;

import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ToggleButton extends Button implements ActionListener {
    Font labelFont;

    ToggleButton(String label, boolean state) {
        super(label);
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (labelFont != null)
            setFont(labelFont);
        postEvent(new Event(this, Event.ACTION_EVENT, getLabel()));
    }
}
