// Stand-in for the host sky atlas program's TextBlock: read-only text of several lines.
package cds.aladin;

import java.awt.TextArea;

public class TextBlock extends TextArea {
    TextBlock(String text, int style) {
        super(text, text.split("\n").length, 40, TextArea.SCROLLBARS_NONE);
        setEditable(false);
    }
}
