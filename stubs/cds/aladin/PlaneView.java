// Stand-in for one view of the host sky atlas program: the plane it shows, its image frame index
// (-1 for none) and its control widget.
package cds.aladin;

import java.awt.Component;

public class PlaneView {
    PlaneData plane;
    int index = -1;
    Component control;

    PlaneView(PlaneData plane) {
        this.plane = plane;
    }

    /** The view shows its plane at one pixel a screen pixel. */
    Point2 getPoint(int x, int y) {
        return new Point2(x, y);
    }

    int getIndex() {
        return index;
    }
}
