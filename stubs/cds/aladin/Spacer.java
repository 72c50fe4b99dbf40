// Stand-in for the host sky atlas program's Spacer: an empty component.
package cds.aladin;

import java.awt.Canvas;

public class Spacer extends Canvas {
}
