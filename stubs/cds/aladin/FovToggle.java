// Stand-in for the host sky atlas program's FovToggle: the toggle that puts a field of view in the
// plane stack; its action event reaches the frame it is in.
package cds.aladin;

import java.awt.Component;

public class FovToggle extends ToggleButton {
    FovToggle(Component owner, Aladin aladin, String label, boolean state, boolean enabled) {
        super(label, state);
    }
}
