// Stand-in for the host sky atlas program's projection of an image: pixel x, y to lon, lat by a
// simple linear scale (degrees a pixel) around a reference point; mode 0 means no sky projection.
package cds.aladin;

public class Projection {
    int mode = 1;
    private double _lon0, _lat0, _x0, _y0, _scale;

    Projection(double lon0, double lat0, double x0, double y0, double scale) {
        _lon0 = lon0;
        _lat0 = lat0;
        _x0 = x0;
        _y0 = y0;
        _scale = scale;
    }

    /** Fills c.lon, c.lat from c.x, c.y (longitude growing to the left, latitude upwards). */
    Coord getCoord(Coord c) {
        c.lon = (_lon0 + (_x0 - c.x) * _scale + 360) % 360;
        c.lat = _lat0 + (_y0 - c.y) * _scale;
        return Math.abs(c.lat) > 90 ? null : c;
    }
}
