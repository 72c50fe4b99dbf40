// Stand-in for the host sky atlas program's Coord: a position as pixel x, y and as lon, lat.
package cds.aladin;

public class Coord {
    double x, y, lon, lat;
}
