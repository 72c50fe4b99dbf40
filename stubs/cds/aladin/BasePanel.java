// Stand-in for the host sky atlas program's BasePanel: a titled Panel holding the coordinate-system
// Choice that the subclass makes, an input field and two output fields.
package cds.aladin;

import java.awt.Choice;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public abstract class BasePanel extends Panel {
    static Font labelFont = new Font("SansSerif", Font.PLAIN, 12);
    Aladin aladin;
    private Choice _system;
    private TextField _input = new TextField(30);
    private TextField[] _output = { new TextField(30), new TextField(30) };

    BasePanel(Aladin aladin, String title) {
        this.aladin = aladin;
        setLayout(new GridLayout(0, 2));
        _system = createSystemChoice();
        add(new Label(title));
        add(_system);
        add(new Label("Command"));
        add(_input);
        add(new Label("First"));
        add(_output[0]);
        add(new Label("Second"));
        add(_output[1]);
        _output[0].setEditable(false);
        _output[1].setEditable(false);
    }

    protected abstract Choice createSystemChoice();

    int getChoiceIndex() { return _system.getSelectedIndex(); }
    String getText() { return _input.getText(); }
    void clearText() { _input.setText(""); }
    void setFirstText(String s) { _output[0].setText(s); }
    void setSecondText(String s) { _output[1].setText(s); }
    /** The host marks the output field last written; this stand-in shows no mark. */
    void setActiveField(int field) { }
}
