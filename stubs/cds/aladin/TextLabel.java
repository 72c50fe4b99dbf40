// Stand-in for the host sky atlas program's TextLabel: a plain Label.
package cds.aladin;

import java.awt.Label;

public class TextLabel extends Label {
    TextLabel(String text) {
        super(text);
    }
}
