// Stand-in for the host sky atlas program's ObjectButton: a Button showing a value that posts an
// AWT 1.0 action event whose argument is its key.
package cds.aladin;

import java.awt.Button;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ObjectButton extends Button implements ActionListener {
    String key;

    ObjectButton(Aladin aladin, String label) {
        super(label);
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        postEvent(new Event(this, Event.ACTION_EVENT, key));
    }
}
