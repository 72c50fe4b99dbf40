// Stand-in for the host sky atlas program's image plane data: its projection, if it has one.
package cds.aladin;

public class PlaneData {
    Projection projection;

    boolean isPixelPlane() {
        return this instanceof TableLayer;
    }
}
