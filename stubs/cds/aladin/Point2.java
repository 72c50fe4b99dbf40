// Stand-in for the host sky atlas program's Point2: a pixel position.
package cds.aladin;

public class Point2 {
    double x, y;

    Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
