// Stand-in for the host sky atlas program's Sources: a source, with its sky position and its pixel
// positions in each image frame.
package cds.aladin;

public class Sources extends Item {
    double lon, lat;
    double[] x, y;

    Sources(double lon, double lat, double[] x, double[] y) {
        this.lon = lon;
        this.lat = lat;
        this.x = x;
        this.y = y;
    }

    String getPosition(boolean sexagesimal) {
        return lon + " " + lat;
    }
}
